/*
 * Task callback that copies the fetched ticket list into the buy-tickets screen and signals its
 * handler: message 1 on success, message 2 on failure with an empty list.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.SignTicketListRequest;
import com.zalralin.eventdove.task.TaskCallback;

import java.util.ArrayList;

/**
 * Get electronic ticket list callback
 */
class BuyTicketsCallback implements TaskCallback {

    final BuyTicketsActivity activity;
    final SignTicketListRequest response;

    BuyTicketsCallback(BuyTicketsActivity activity, SignTicketListRequest response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        this.activity.tickets = this.response.getTickets();
        // The list is sorted before message 1 is posted, so the handler reads it in order.
        this.activity.sortTickets();

        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        this.activity.tickets = new ArrayList<>();

        this.activity.handler.sendEmptyMessage(2);
    }
}
