/*
 * Handler that, on message 16, notifies MyEventTicketsActivity's current adapter of changed data
 * so the ticket list redraws. It expects that adapter to have been set already, and ignores other
 * codes.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class TicketsRefreshHandler extends Handler {

    final MyEventTicketsActivity activity;

    TicketsRefreshHandler(MyEventTicketsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16: // refresh the ticket list
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
