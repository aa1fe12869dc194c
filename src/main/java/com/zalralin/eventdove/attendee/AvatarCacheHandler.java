/*
 * Sets the given avatar view to the PNG stored in the image cache under this handler's key when a
 * message with code 16 arrives. The handler runs on the thread of the looper it was bound to.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zalralin.eventdove.ui.common.ImageCache;

class AvatarCacheHandler
        extends Handler {

	final JoinedEventDetailFragment fragment;
	final ImageView avatarView;
	final String cacheKey;

	AvatarCacheHandler(JoinedEventDetailFragment fragment, ImageView avatarView, String cacheKey) {
		this.fragment = fragment;
		this.avatarView = avatarView;
		this.cacheKey = cacheKey;
	}

	@Override
	public
	void handleMessage(Message msg) {

		super.handleMessage(msg);
		// Other codes are ignored. For key "u7" the file read is cacheDir + "u7.png".
		switch (msg.what) {
		case 16: {
			avatarView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
		}
		}

	}

}
