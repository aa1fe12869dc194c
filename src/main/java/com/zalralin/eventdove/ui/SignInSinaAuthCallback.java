/*
 * Task callback for the server login that follows Weibo authorization. It reaches the sign-in
 * activity through the success runnable and its listener, sets the login flag and state, and posts
 * code 3, or code 4 on failure.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.WeiboLoginTask;
import com.zalralin.eventdove.task.TaskCallback;

class SignInSinaAuthCallback implements TaskCallback {
		final SignInAuthSuccessRunnable parent;
		final WeiboLoginTask request;
		
		SignInSinaAuthCallback(SignInAuthSuccessRunnable parent, WeiboLoginTask request) {
			this.parent = parent;
			this.request = request;
		}

		@Override
		public void onSuccess() {
			parent.listener.activity.loggingIn = request.isLoggedIn();
			parent.listener.activity.pendingState = request.getState();
			parent.listener.activity.handler.sendEmptyMessage(3);
		}

		@Override
		public void onFailed() {
			parent.listener.activity.handler.sendEmptyMessage(4);
		}
	}
