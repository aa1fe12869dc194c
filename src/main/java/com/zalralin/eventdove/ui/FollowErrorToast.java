/*
 * Runnable that shows a long toast with the error text handed over by the share listener.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class FollowErrorToast implements Runnable {
	final ShareActionListener parent;
	final String message;
	
	FollowErrorToast(ShareActionListener parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void run() {
		// The English phrase "already followed" is swapped for its Chinese form, and any other
		// text is shown as received.
		Toast.makeText(parent.activity, "" + message.replace("already followed", "已关注"), android.widget.Toast.LENGTH_LONG).show();
	}
}
