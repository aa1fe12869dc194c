/*
 * Receives the result of a follow action on a sharing platform and shows a toast for cancel,
 * success or error. Each toast runs through runOnUiThread on the contact-us activity.
 */
package com.zalralin.eventdove.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class ShareActionListener implements PlatformActionListener {
	final SettingsContactUsActivity activity;
	
	ShareActionListener(SettingsContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform palatform, int action) {
		activity.runOnUiThread(new FollowCancelToast(this));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		activity.runOnUiThread(new FollowSuccessToast(this));
	}

	@Override
	public void onError(Platform platfrom, int action, Throwable t) {
		try {
			// The error message is read as JSON and its "error" field becomes the toast text; if
			// parsing fails, the exception is only printed and no toast appears.
			JSONObject json = new JSONObject(t.getMessage());
			String error = json.getString("error");
			activity.runOnUiThread(new FollowErrorToast(this, error));
		} catch (JSONException e) {e.printStackTrace();}
	}
}
