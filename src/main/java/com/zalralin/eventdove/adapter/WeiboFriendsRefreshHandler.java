/*
 * Moves a UserAdapter refresh onto the Looper of the thread that created this handler, so code on
 * other threads only needs to post a message.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the user list when a message with what 16 arrives; all other messages are ignored.
 */
class WeiboFriendsRefreshHandler extends Handler {

	final UserAdapter adapter;

	WeiboFriendsRefreshHandler(UserAdapter adapter) {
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
			default:
				break;
		}
	}

}
