/*
 * Consumes every editor action from the search box by returning true, so the keyboard action key
 * starts nothing here.
 */
package com.zalralin.eventdove.attendee;

import android.view.KeyEvent;
import android.widget.TextView;

class TopicSearchEditorListener implements TextView.OnEditorActionListener {
    final EventTopicsFragment fragment;

    TopicSearchEditorListener(EventTopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }
}
