/*
 * Handler that the adapter passes to ImageCache.load. Message 0x10 makes the adapter redraw its
 * rows, and other codes are ignored.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class TicketIconHandler extends Handler {
    final TicketListAdapter adapter;

    TicketIconHandler(TicketListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0x10:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
