/*
 * Runnable that shows a long toast with a fixed Chinese success message on the parent listener's
 * activity.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class FollowSuccessToast implements Runnable {
	final ShareActionListener parent;

	FollowSuccessToast(ShareActionListener parent) {
		this.parent = parent;
	}
	
	public void run() {
		Toast.makeText(parent.activity, "关注成功", android.widget.Toast.LENGTH_LONG).show();
	}
}
