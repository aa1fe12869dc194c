/*
 * Reports a subscribe request to SubscribeEventsHandler: success sends message 4, which reloads
 * the event list, and failure sends 5, which shows a failure toast.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.task.TaskCallback;

class SubscribeEventsSubscribeCallback implements TaskCallback {
    final SubscribeEventsActivity activity;

    SubscribeEventsSubscribeCallback(SubscribeEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(5);
    }
}
