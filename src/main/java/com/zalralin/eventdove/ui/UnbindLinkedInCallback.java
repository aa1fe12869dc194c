/*
 * Task callback for the LinkedIn unbind request that reports to the personal center handler. A
 * returned count of 0 gives message 8, any other count gives message 5 with the count attached,
 * and a failed task gives message 5.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboCountRequest;
import com.zalralin.eventdove.task.TaskCallback;

class UnbindLinkedInCallback implements TaskCallback {
    final UnbindLinkedInClickListener parent;
    final WeiboCountRequest request;

    UnbindLinkedInCallback(UnbindLinkedInClickListener parent, WeiboCountRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Message.obtain takes a message from the framework's pool.
        Message message = Message.obtain();
        message.arg1 = 0;

        if (request.getCount() == 0) {
            message.what = 8;
        } else {
            message.what = 5;
            message.obj = request.getCount();
        }

        parent.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        Message message = Message.obtain();
        message.arg1 = 0;
        message.what = 5;
        parent.activity.handler.sendMessage(message);
    }
}
