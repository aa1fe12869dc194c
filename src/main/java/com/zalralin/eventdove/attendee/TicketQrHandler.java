/*
 * Given to ImageCache.load for ticket QR images; on what 16 it redraws the fragment's current
 * ticketAdapter, which after a reload may be a newer adapter than the one it holds.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class TicketQrHandler extends Handler {
    final TicketAdapter adapter;

    TicketQrHandler(TicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                adapter.fragment.ticketAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
