/*
 * Task callback for the Sina unbind request. A returned count of 0 becomes handler message 4,
 * which clears the stored Sina binding. A nonzero count or a failed task becomes message 5.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboCountRequest;
import com.zalralin.eventdove.task.TaskCallback;

class UnbindSinaCallback implements TaskCallback {

    final UnbindSinaClickListener parent;
    final WeiboCountRequest request;

    UnbindSinaCallback(UnbindSinaClickListener parent, WeiboCountRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        Message message = Message.obtain();
        message.arg1 = 0;

        if (request.getCount() == 0) {
            message.what = 4;
        } else {
            message.what = 5;
            // The count travels in msg.obj, though the handler's case 5 only shows a fixed failure
            // text.
            message.obj = request.getCount();
        }
        this.parent.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        Message message = Message.obtain();
        message.arg1 = 0;
        message.what = 5;
        this.parent.activity.handler.sendMessage(message);
    }
}
