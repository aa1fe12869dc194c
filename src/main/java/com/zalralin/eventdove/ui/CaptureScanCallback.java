/*
 * Forwards a check-in request's outcome to the capture handler: code 1 with the results on
 * success, or code 2 on failure.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.task.TaskCallback;

class CaptureScanCallback implements TaskCallback {
    final CaptureActivity activity;
    final CheckinRequest request;

    CaptureScanCallback(CaptureActivity activity, CheckinRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // 接收到签到结果
        Message message = Message.obtain();
        // arg1 carries the check-in status that the handler switches on, and arg2 carries the
        // attendee count.
        message.arg1 = request.getCheckinStatus();
        message.arg2 = request.getAttendeeCount();
        message.what = 1;
        activity.checkInHandler.sendMessage(message);
    }

    @Override
    public void onFailed() {
        activity.checkInHandler.sendEmptyMessage(2);
    }
}
