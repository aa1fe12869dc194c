package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class EventLogoHandler extends Handler {
    final SyncEventListAdapter adapter;

    EventLogoHandler(SyncEventListAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Same as SyncEventIconReloadHandler. Message 16 refreshes the adapter, and other codes are
            // ignored.
            case 16:
                this.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
