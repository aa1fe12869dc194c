/*
 * Maps the Weibo bind outcome onto the invite handler. A return status of 0 posts 4, which saves
 * the Sina credentials. Any other status posts 5 with the status in obj, so code 5 can tell -2
 * apart, and a failed task posts 6.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.task.TaskCallback;

class WeiboBindCallback implements TaskCallback {

    final InviteFriendsActivity activity;

    final WeiboBindRequest request;

    WeiboBindCallback(InviteFriendsActivity activity, WeiboBindRequest bindRequest) {
        this.activity = activity;
        this.request = bindRequest;
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.arg1 = 0;
        if (request.getRetStatus() == 0) {
            message.what = 4;
        } else {
            message.what = 5;
            message.obj = request.getRetStatus();
        }
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(6);
    }

}
