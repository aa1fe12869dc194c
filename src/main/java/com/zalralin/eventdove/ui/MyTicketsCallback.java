/*
 * On success it stores the ticket list on MyEventTicketsActivity, turning a null list into an
 * empty one, and posts message 0 so the handler rebuilds the list adapter; on failure it posts
 * message 1 for an error toast.
 */
package com.zalralin.eventdove.ui;

import java.util.ArrayList;

import com.zalralin.eventdove.api.EventTicketRequest;
import com.zalralin.eventdove.task.TaskCallback;

class MyTicketsCallback implements TaskCallback {

    final MyEventTicketsActivity activity;

    final EventTicketRequest result;

    MyTicketsCallback(MyEventTicketsActivity activity, EventTicketRequest result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        activity.tickets = result.getTickets();
        if (activity.tickets == null) {
            activity.tickets = new ArrayList<>();
        }
        // reload the ticket list
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed() {
        // loading failed
        activity.handler.sendEmptyMessage(1);
    }

}
