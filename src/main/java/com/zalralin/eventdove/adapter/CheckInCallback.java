/*
 * Brings a finished check-in task back to the handler's thread by posting messages to the
 * adapter's handler, using the codes ActionResultHandler handles. Success sends what 2 with the
 * row position in arg1 and the request's status in arg2. Failure sends what 3.
 */
package com.zalralin.eventdove.adapter;

import android.os.Message;

import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.task.TaskCallback;

class CheckInCallback implements TaskCallback {
    final AttendeeAdapter adapter;
    final int position;
    final CheckinRequest item;

    CheckInCallback(AttendeeAdapter adapter, int position, CheckinRequest item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.arg1 = position;
        msg.arg2 = item.getCheckinStatus();
        msg.what = 2;
        adapter.handler.sendMessage(msg);
    }

    @Override
    public void onFailed() {
        adapter.handler.sendEmptyMessage(3);
    }
}
