package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.EventListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class SubscribeEventsLoadCallback implements TaskCallback {
    final SubscribeEventsActivity activity;

    final EventListRequest request;

    SubscribeEventsLoadCallback(SubscribeEventsActivity activity, EventListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Only events with the same organizer as activity.event are kept, in the server's order.
        // They are appended to the existing list.
        if (request.getEvents().size() > 0) {
            final List<MiniEvent> eventList = request.getEvents();
            int size = eventList.size();
            for (int i = 0; i < size; i++) {
                if (eventList.get(i).getOrganizerId().equals(activity.event.getOrganizerId())) {
                    activity.events.add(eventList.get(i));
                }
            }
        } else {
            // An empty response replaces the list, so message 0 then shows the error state.
            activity.events = new ArrayList<MiniEvent>();
        }
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed() {
        // Failure sends message 1, which shows the error state.
        activity.handler.sendEmptyMessage(1);
    }
}
