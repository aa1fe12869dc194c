/*
 * Runnable that shows a long toast with the Weibo auth error string on the sign-in share
 * listener's activity.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import com.zalralin.eventdove.R;

class SignInAuthErrorRunnable implements Runnable {
		final SignInShareListener listener;
		
		SignInAuthErrorRunnable(SignInShareListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			Toast.makeText(listener.activity, R.string.weibo_auth_error, android.widget.Toast.LENGTH_LONG).show();
		}
	}
