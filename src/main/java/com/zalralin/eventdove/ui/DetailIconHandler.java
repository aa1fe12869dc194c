/*
 * Shows a cached PNG in the detail screen's banner when message 16 arrives. The file path is
 * ImageCache.cacheDir plus imagePath plus ".png", so imagePath must match the key the image was
 * saved under.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class DetailIconHandler extends Handler {
    final SubscribeEventsDetailActivity activity;

    final String imagePath;

    DetailIconHandler(SubscribeEventsDetailActivity activity, String imagePath) {
        super();
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 16:
                // If the file is missing or cannot be decoded, createFromPath yields null and the
                // banner is left without an image.
                Drawable drawable = Drawable.createFromPath(ImageCache.cacheDir + imagePath + ".png");
                activity.banner.setImageDrawable(drawable);
                break;
            default:
                break;
        }
    }
}
