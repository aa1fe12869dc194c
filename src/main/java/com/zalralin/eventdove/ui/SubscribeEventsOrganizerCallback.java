/*
 * Stores the loaded organizer subscriptions on SubscribeEventsActivity and sends message 2, whose
 * handler compares them with the current event's organizer. A failure sends 1, the error state.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.SubscribeListRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SubscribeEventsOrganizerCallback implements TaskCallback {
    final SubscribeEventsActivity activity;

    final SubscribeListRequest request;

    SubscribeEventsOrganizerCallback(SubscribeEventsActivity activity, SubscribeListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // The field must be set before the message is sent, because the handler reads it while
        // handling message 2.
        activity.organizers = request.getSubscribes();
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(1);
    }
}
