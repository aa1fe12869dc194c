/*
 * Copies a loaded ticket application form into the confirm activity. It then tells the handler to
 * build the form (code 1) on success or to close the screen (code 2) on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.FormCache;
import com.zalralin.eventdove.api.TicketApplyFormRequest;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.widget.form.FormField;

import java.util.ArrayList;

class BuyTicketsConfirmLoadCallback implements TaskCallback {
    final BuyTicketsConfirmActivity activity;

    final TicketApplyFormRequest request;

    BuyTicketsConfirmLoadCallback(BuyTicketsConfirmActivity activity, TicketApplyFormRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // These fields must be set before code 1 is sent, because the handler reads fields when it
        // builds the form.
        activity.barcode = request.getOrderNum();
        activity.attendeeCount = request.getStatus();
        activity.fields = request.getFields();

        // 加载表单
        activity.handler.sendEmptyMessage(1);

        // 缓存表单
        FormCache formCache = new FormCache();
        formCache.eventId = activity.event.getEventId();
        formCache.ticketId = activity.ticket.getTicketId();
    }

    @Override
    public void onFailed() {
        // On failure the activity gets an empty barcode, attendee count -1 and an empty field
        // list, so later reads find no form and no nulls.
        activity.barcode = "";
        activity.attendeeCount = -1;
        activity.fields = new ArrayList<FormField>();

        activity.handler.sendEmptyMessage(2);
    }
}
