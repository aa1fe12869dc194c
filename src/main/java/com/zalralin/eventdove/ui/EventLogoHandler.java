package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class EventLogoHandler extends Handler {
    final EventListAdapter2 adapter;

    EventLogoHandler(EventListAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Same as EventIconHandler2. Message 16 refreshes the adapter, and other codes are
            // ignored.
            case 16:
                this.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
