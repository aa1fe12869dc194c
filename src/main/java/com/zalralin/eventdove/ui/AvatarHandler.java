/*
 * Sets the attendee detail avatar from the image cache, using the avatar name given at
 * construction.
 */
package com.zalralin.eventdove.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.ui.common.ImageCache;

class AvatarHandler extends Handler {
	final EventAttendeeDetailActivity activity;
	final String avatarName;
	
	AvatarHandler(EventAttendeeDetailActivity activity, String avatarName) {
		super();
		this.activity = activity;
		this.avatarName = avatarName;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Only code 16 acts. It reads ImageCache.cacheDir plus avatarName plus ".png" from disk
		// each time the message arrives.
		case 16:
			activity.avatar.setImageDrawable(BitmapDrawable
					.createFromPath(ImageCache.cacheDir + avatarName
							+ ".png"));
			break;
		}
	}
}
