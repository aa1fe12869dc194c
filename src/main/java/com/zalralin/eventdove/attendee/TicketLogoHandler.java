/*
 * Redraws a TicketAdapter when a message with what 16 arrives; TicketAdapter uses it when a cached
 * logo file fails to decode. Other messages are ignored.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class TicketLogoHandler extends Handler {
    final TicketAdapter adapter;

    TicketLogoHandler(TicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
