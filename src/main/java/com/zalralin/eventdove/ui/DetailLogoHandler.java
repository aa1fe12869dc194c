/*
 * Loads the PNG stored under imagePath in ImageCache.cacheDir into the banner of
 * SubscribeEventsDetailActivity once message 16 is handled. Every other message code is ignored.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class DetailLogoHandler extends Handler {
    final SubscribeEventsDetailActivity activity;

    final String imagePath;

    DetailLogoHandler(SubscribeEventsDetailActivity activity, String imagePath) {
        super();
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 16:
                // The path is built the same way as in DetailIconHandler; a missing or undecodable
                // file gives a null drawable, which clears the banner.
                Drawable drawable = Drawable.createFromPath(ImageCache.cacheDir + imagePath + ".png");
                activity.banner.setImageDrawable(drawable);
                break;
            default:
                break;
        }
    }
}
