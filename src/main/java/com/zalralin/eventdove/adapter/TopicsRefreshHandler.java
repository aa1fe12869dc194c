/*
 * Calls notifyDataSetChanged on the topics adapter for what 16 and ignores every other code.
 * TopicsAdapter.getView hands it to ImageCache.load.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

class TopicsRefreshHandler extends Handler {
    final TopicsAdapter adapter;

    TopicsRefreshHandler(TopicsAdapter adapter) {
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
