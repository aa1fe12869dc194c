/*
 * Task callback for the LinkedIn server login. On success it copies the request's login flag and
 * state into the sign-in activity before posting code 8, and on failure it posts code 9.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.WeiboLoginTask;
import com.zalralin.eventdove.task.TaskCallback;

class LinkedInAuthCallback implements TaskCallback {
		final LinkedInLoginRunnable parent;
		final WeiboLoginTask request;
		
		LinkedInAuthCallback(LinkedInLoginRunnable parent, WeiboLoginTask request) {
			this.parent = parent;
			this.request = request;
		}

		@Override
		public void onSuccess() {
			parent.activity.loggingIn = request.isLoggedIn();
			parent.activity.pendingState = request.getState();
			parent.activity.handler.sendEmptyMessage(8);
		}
		
		@Override
		public void onFailed() {
			parent.activity.handler.sendEmptyMessage(9);
		}
	}
