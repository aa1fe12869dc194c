/*
 * Handler for the LinkedIn message screen. Message 1 clears the input, shows a success toast and
 * closes the screen. Message 2 clears the input and shows a failure toast.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class SendLinkedInMessagesHandler extends Handler {

    final SendLinkedInMessagesActivity activity;

    SendLinkedInMessagesHandler(SendLinkedInMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                this.activity.messageEdit.setText("");
                Toast.makeText(this.activity, R.string.send_success, Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            case 2:
                // On failure the screen stays open, but the typed text is still discarded.
                this.activity.messageEdit.setText("");
                Toast.makeText(this.activity, R.string.send_fail, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
