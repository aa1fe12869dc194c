/*
 * Task callback for sending a contact reply: on success it hands the reply text to the screen's
 * handler as message 1, and on failure it posts message 2.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

/**
 * Reply Contact callback
 */
class ReplyContactCallback implements TaskCallback {

    final ReplyContactUsActivity activity;

    final String reply;

    ReplyContactCallback(ReplyContactUsActivity activity, String reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onSuccess() {
        activity.handler.obtainMessage(1, reply).sendToTarget();
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(2);
    }
}
