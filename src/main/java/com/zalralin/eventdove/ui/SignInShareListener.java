/*
 * Platform listener for the Weibo sign-in authorization. It passes cancel, success and error to
 * runnables posted with runOnUiThread, so the toasts and activity field updates run on the UI
 * thread.
 */
package com.zalralin.eventdove.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SignInShareListener implements PlatformActionListener {
	final SignInActivity activity;
	
	SignInShareListener(SignInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.runOnUiThread(new SignInCancelRunnable(this));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		activity.runOnUiThread(new SignInAuthSuccessRunnable(this, platform));
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		activity.runOnUiThread(new SignInAuthErrorRunnable(this));
	}
}
