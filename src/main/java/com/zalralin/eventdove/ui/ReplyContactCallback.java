package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

/**
 * Reply Contact callback
 */
class ReplyContactCallback implements TaskCallback {

    final ReplyContactUsActivity activity;

    ReplyContactCallback(ReplyContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Code 1 adds the reply to the list and code 2 shows a failure Toast in
        // ReplyContactHandler.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(2);
    }
}
