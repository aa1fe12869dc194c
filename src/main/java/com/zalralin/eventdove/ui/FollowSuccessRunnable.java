/*
 * Shows a long Chinese success toast after a follow, then posts message 6 to the activity handler.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

class FollowSuccessRunnable implements Runnable {
	final SinaFollowListener listener;
	
	FollowSuccessRunnable(SinaFollowListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Toast.makeText(listener.activity, "关注成功", Toast.LENGTH_LONG).show();
		listener.activity.handler.sendEmptyMessage(6);
	}
}
