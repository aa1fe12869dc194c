/*
 * Task callback for a server login on the sign-in screen. On success it stores the request's login
 * flag and state on the activity and posts code 3, and on failure it posts code 4.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.WeiboLoginTask;
import com.zalralin.eventdove.task.TaskCallback;

class SignInAuthCallback implements TaskCallback {
	final SignInActivity activity;
	final WeiboLoginTask request;
	
	SignInAuthCallback(SignInActivity activity, WeiboLoginTask request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		activity.loggingIn = request.isLoggedIn();
		activity.pendingState = request.getState();
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onFailed() {
		activity.handler.sendEmptyMessage(4);
	}
}
