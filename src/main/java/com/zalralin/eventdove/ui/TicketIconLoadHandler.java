/*
 * Handler given to ImageCache.load when no icon file exists yet. On message 0x10 it refreshes the
 * ticket adapter so rows pick up the icon.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class TicketIconLoadHandler extends Handler {

    final TicketListAdapter adapter;

    TicketIconLoadHandler(TicketListAdapter adapter) {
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
