/*
 * Built with the no-argument constructor, so it delivers on the thread that created it, which must
 * have a Looper; notifyDataSetChanged then runs there.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the message list when an icon load posts message 16; other messages are ignored.
 */
class EventIconReloadHandler extends Handler {
    final WebSiteMessagesAdapter adapter;

    EventIconReloadHandler(WebSiteMessagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                // Refreshes the whole list, not only the row whose icon arrived.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
