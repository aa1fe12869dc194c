/*
 * Bound by its no-argument constructor to the Looper of the thread that creates it, this handler
 * makes the AttendeeAdapter rebind its rows when a matching message arrives there.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the list only for what 16. Every other code is ignored.
 */
class AttendeeAvatarReloadHandler extends Handler {
    final AttendeeAdapter adapter;

    AttendeeAvatarReloadHandler(AttendeeAdapter adapter) {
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
