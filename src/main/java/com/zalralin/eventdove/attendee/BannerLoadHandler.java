/*
 * Sets the banner of one event detail screen once its download ends. It reads the image from the
 * cache directory under the key given at construction.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class BannerLoadHandler extends Handler {
    final EventDetailFragment fragment;
    final String key;

    BannerLoadHandler(EventDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other codes are ignored. On 16 the file is read from cacheDir + key + .png, the same
        // path bindData checks before it starts the load.
        switch (msg.what) {
            // banner download finished
            case 16:
                fragment.bannerImage.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + key + ".png"));
                break;
        }
    }
}
