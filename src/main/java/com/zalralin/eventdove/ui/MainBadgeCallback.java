/*
 * Turns the unread-session query into MainActivity's badge state. It logs the count, then posts
 * message 8 with the count as msg.obj when it is non-zero, or message 9 to hide the badge. A
 * failed query posts nothing, so the badge keeps its last state.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.LogFileWriter;

class MainBadgeCallback implements TaskCallback {

    final MainActivity activity;

    final UnreadSessionRequest data;

    MainBadgeCallback(MainActivity activity, UnreadSessionRequest data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        int count = data.getUnreadSessions().size();
        LogFileWriter.getInstance(activity.logTag).writeRecord("size:" + count);
        if (count != 0) {
            Message m = new Message();
            // The int is boxed to an Integer; the handler prints it with string concatenation.
            m.obj = count;
            // show the unread badge with the count
            m.what = 8;
            activity.handler.sendMessage(m);
        } else {
            // hide the unread badge
            activity.handler.sendEmptyMessage(9);
        }
    }

    @Override
    public void onFailed() {

    }

}
