/*
 * Handles the first load of subscribed events. On success it stores the request's events on the
 * fragment and posts 0 so the list or the empty view appears; on failure it posts 1 for the error
 * view.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.EventListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class SubscribeEventsCallback implements TaskCallback {
    final SubscribedEventsFragment fragment;
    final EventListRequest request;

    SubscribeEventsCallback(SubscribedEventsFragment fragment, EventListRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (request.getEvents().size() > 0) {
            List<MiniEvent> list = request.getEvents();
            fragment.events = list;
        } else {
            // An empty result is replaced by a fresh list, so SubscribedEventsHandler sees size 0
            // and shows the empty view.
            fragment.events = new ArrayList<MiniEvent>();
        }
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(1);
    }
}
