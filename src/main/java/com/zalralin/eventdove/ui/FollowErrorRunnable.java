/*
 * Shows the follow error message as a long toast, with the phrase "already followed" replaced by
 * its Chinese form.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class FollowErrorRunnable implements Runnable {
	final SinaFollowListener listener;
	final String message;
	
	FollowErrorRunnable(SinaFollowListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(listener.activity, "" + message.replace("already followed", "已关注"), Toast.LENGTH_LONG).show();
	}
}
