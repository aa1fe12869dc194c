/*
 * Redraws the message list when an ImageCache logo fetch, started after a cached png failed to
 * decode, reports code 16.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class SenderLogoHandler extends Handler {
    final MessageAdapter adapter;

    SenderLogoHandler(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // logo loaded
            case 16: {
                // Other codes fall through to default and change nothing.
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
