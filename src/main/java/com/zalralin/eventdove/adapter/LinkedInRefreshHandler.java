/*
 * Redraws the LinkedIn list when a message with what 16 arrives and ignores every other code.
 * LinkedInConnectionsAdapter.getView creates it and hands it to ImageCache.load.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

class LinkedInRefreshHandler extends Handler {
    final LinkedInConnectionsAdapter adapter;

    LinkedInRefreshHandler(LinkedInConnectionsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 16:
            adapter.notifyDataSetChanged();
            break;
        }
    }
}
