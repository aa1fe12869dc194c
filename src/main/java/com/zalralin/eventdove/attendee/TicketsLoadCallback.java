/*
 * Moves the results of a finished TicketAttendeeRequest into TicketListFragment and messages its
 * handler: what 1 after the lists are set, so the handler reads the new data, or what 2 on
 * failure.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.TicketAttendeeRequest;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class TicketsLoadCallback implements TaskCallback {
    final TicketListFragment fragment;
    final TicketAttendeeRequest request;

    TicketsLoadCallback(TicketListFragment fragment, TicketAttendeeRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        List<AttendeeBean> attendees = request.getAttendees();
        // A null attendee list is treated as empty, so the handler shows the empty view instead of
        // failing on null.
        if (attendees == null) {
            attendees = new ArrayList<AttendeeBean>();
        }
        // Appends rather than replaces, so callers clear attendees first. ticketNames,
        // ticketTypes and tickets are replaced outright.
        fragment.attendees.addAll(attendees);
        fragment.ticketNames = request.getEventTitles();
        fragment.ticketTypes = request.getLogoUrls();
        fragment.tickets = request.getTickets();
        fragment.handler.sendEmptyMessage(1);

    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(2);
    }
}
