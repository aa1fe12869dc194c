/*
 * Task callback for the Sina bind request that turns the server status into a personal center
 * handler message. Status 0 gives 1, any other status gives 2 with the status attached, and a
 * failed task gives 3.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SinaBindCallback implements TaskCallback {
    final SinaBindRunnable parent;
    final WeiboBindRequest request;

    SinaBindCallback(SinaBindRunnable parent, WeiboBindRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.arg1 = 0;

        if (request.getRetStatus() == 0) {
            message.what = 1;
        } else {
            message.what = 2;
            // The status is boxed into msg.obj, and the handler compares its text with "-2".
            message.obj = request.getRetStatus();
        }

        parent.listener.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        parent.listener.activity.handler.sendEmptyMessage(3);
    }
}
