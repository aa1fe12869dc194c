/*
 * Reports the result of a Sina follow action on EventAttendeeDetailActivity as a cancel toast, a
 * success runnable or a server error text.
 */
package com.zalralin.eventdove.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each result is handed to runOnUiThread, so toasts and views are only touched on the UI thread.
 */
class SinaFollowListener implements PlatformActionListener {
	final EventAttendeeDetailActivity activity;
	
	SinaFollowListener(EventAttendeeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.runOnUiThread(new CancelFollowToast(this));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
		// The returned data map is not read. Only the fact that the action succeeded is passed on.
		activity.runOnUiThread(new FollowSuccessRunnable(this));
		
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		try {
			// Expects the error message to be JSON with an "error" string. Otherwise only the
			// stack trace is printed and the user sees nothing.
			String text = new JSONObject(throwable.getMessage()).getString("error");
			activity.runOnUiThread(new FollowErrorRunnable(this, text));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
