/*
 * Turns a finished bind request into one message for the activity that LinkedInBindRunnable holds,
 * choosing the code from the request's getRetStatus.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskCallback;

class PersonalCenterLinkedInBindCallback implements TaskCallback {
    final LinkedInBindRunnable parent;
    final WeiboBindRequest request;

    PersonalCenterLinkedInBindCallback(LinkedInBindRunnable parent, WeiboBindRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Built directly rather than obtained from a handler; arg1 is 0 on every path.
        Message message = new Message();
        message.arg1 = 0;

        // Status 0 means LinkedIn bound (code 7); otherwise code 2, shared with the Sina path,
        // with the status in obj.
        if (request.getRetStatus() == 0) {
            message.what = 7;
        } else {
            message.what = 2;
            // A status of 5, for example, arrives as what 2 with obj 5.
            message.obj = request.getRetStatus();
        }

        parent.activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        // Request failure reuses code 3, shared with the Sina bind.
        parent.activity.handler.sendEmptyMessage(3);
    }
}
