/*
 * Click listener for the reply screen's send button: it passes non-empty input to sendReply and
 * otherwise shows an empty-content toast.
 */
package com.zalralin.eventdove.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SendReplyClickListener implements View.OnClickListener {

    final ReplyContactUsActivity activity;

    SendReplyClickListener(ReplyContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as non-empty and is sent.
        if (!TextUtils.isEmpty(activity.replyEdit.getText().toString())) {
            activity.sendReply(activity.replyEdit.getText().toString());
        } else {
            Toast.makeText(activity, "空内容", Toast.LENGTH_SHORT).show();
        }
    }
}
