/*
 * Runnable that shows a long toast with a fixed Chinese cancel message on the activity held by the
 * parent share listener.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class FollowCancelToast implements Runnable {
	final ShareActionListener parent;

	FollowCancelToast(ShareActionListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		Toast.makeText(parent.activity, "关注取消", android.widget.Toast.LENGTH_LONG).show();
	}
}
