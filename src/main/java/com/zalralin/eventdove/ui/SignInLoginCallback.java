package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.LoginRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SignInLoginCallback implements TaskCallback {
	final SignInActivity activity;
	final LoginRequest request;
	
	SignInLoginCallback(SignInActivity activity, LoginRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		// The state is stored before posting 1, so the handler sees it when it handles the
		// message.
		activity.loggingIn = request.isLoggedIn();
		activity.pendingState = request.getState();
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailed() {
		// On failure 4 is posted (server not reached), and the login fields stay unchanged.
		activity.handler.sendEmptyMessage(4);
	}
}
