/*
 * Refreshes the event list on message 16. EventListAdapter hands an instance to ImageCache.load
 * for an icon it lacks, and the refresh makes getView run again and find the image.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class EventIconHandler extends Handler {
    final EventListAdapter adapter;

    EventIconHandler(final EventListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 16:
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
