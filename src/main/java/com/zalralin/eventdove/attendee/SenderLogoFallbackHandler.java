/*
 * Redraws the message list when an ImageCache logo fetch, started by MessageAdapter after finding
 * no png file, reports code 16. Other codes are ignored.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;

class SenderLogoFallbackHandler extends Handler {
    final MessageAdapter adapter;

    SenderLogoFallbackHandler(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // logo loaded
            case 16: {
                // This reruns getView, which looks up the logo again.
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
