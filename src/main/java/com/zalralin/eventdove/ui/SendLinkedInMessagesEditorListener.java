/*
 * Attached to an editor of SendLinkedInMessagesActivity, it reports every editor action as
 * handled, whatever its id or key event.
 */
package com.zalralin.eventdove.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Message Editor Listener
 */
class SendLinkedInMessagesEditorListener implements TextView.OnEditorActionListener {

    final SendLinkedInMessagesActivity activity;

    SendLinkedInMessagesEditorListener(SendLinkedInMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

        // Returning true consumes every editor action, so the keyboard's default action never runs
        // and nothing is sent.
        return true;
    }
}
