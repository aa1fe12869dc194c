/*
 * Sets the fragment's banner image from the image cache when a code-16 message arrives, building
 * the path as cache directory plus key plus ".png".
 */
package com.zalralin.eventdove.attendee;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class BannerDownloadHandler
        extends Handler {

	final JoinedEventDetailFragment fragment;
	final String cacheKey;

	BannerDownloadHandler(JoinedEventDetailFragment fragment, String cacheKey) {
		this.fragment = fragment;
		this.cacheKey = cacheKey;
	}

	@Override
	public
	void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 16: {
			// With key "b1" the file read is cacheDir + "b1.png". bannerImage is read from the
			// fragment only now, so it must be set before the message is handled.
			fragment.bannerImage.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
		}
		}

	}

}
