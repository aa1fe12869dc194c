/*
 * Turns the result of a ticket order task into a message for the confirm screen's handler: 3 when
 * the order went through, and 4 for any other outcome.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.TicketOrderTask;
import com.zalralin.eventdove.task.TaskCallback;

class BuyTicketsConfirmCheckCallback implements TaskCallback {
    final BuyTicketsConfirmActivity activity;
    final TicketOrderTask request;

    BuyTicketsConfirmCheckCallback(BuyTicketsConfirmActivity activity, TicketOrderTask request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Success needs a group status of 0 or more and a ticket status of exactly 0. For example,
        // group 0 with ticket 1 sends 4, and so does a failed task.
        if (request.getGroupStatus() >= 0 && request.getTicketStatus() == 0) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(4);
    }
}
