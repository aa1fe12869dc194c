/*
 * Redraws a TicketAdapter when a message with what 16 arrives; TicketAdapter hands it to
 * ImageCache.load when an event logo has no file on disk. Other messages are ignored.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class EventLogoHandler extends Handler {
    final TicketAdapter adapter;

    EventLogoHandler(TicketAdapter adapter) {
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
