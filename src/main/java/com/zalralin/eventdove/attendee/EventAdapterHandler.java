/*
 * Redraws an EventListAdapter when a message with what 16 arrives, as passed to ImageCache.load
 * for a missing event logo; every other message is ignored.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class EventAdapterHandler extends Handler {

    final EventListAdapter adapter;

    EventAdapterHandler(EventListAdapter adapter) {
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
