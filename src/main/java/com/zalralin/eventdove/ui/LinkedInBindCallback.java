/*
 * Maps the LinkedIn bind outcome onto the invite handler. A return status of 0 posts 21, which
 * saves the LinkedIn credentials. Any other status posts 5 with the status in obj, and a failed
 * task posts 6.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskCallback;

class LinkedInBindCallback implements TaskCallback {

    final LinkedInAuthRunnable owner;

    final WeiboBindRequest request;

    LinkedInBindCallback(LinkedInAuthRunnable runnable, WeiboBindRequest bindRequest) {
        owner = runnable;
        request = bindRequest;
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.arg1 = 0;
        if (request.getRetStatus() == 0) {
            message.what = 21;
        } else {
            message.what = 5;
            message.obj = request.getRetStatus();
        }
        owner.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        owner.activity.handler.sendEmptyMessage(6);
    }

}
