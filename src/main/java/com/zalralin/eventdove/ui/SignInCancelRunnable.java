/*
 * Runnable that shows a long toast with the Weibo auth cancel string on the sign-in share
 * listener's activity.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import com.zalralin.eventdove.R;

class SignInCancelRunnable implements Runnable {
		final SignInShareListener listener;
		
		SignInCancelRunnable(SignInShareListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			Toast.makeText(listener.activity, R.string.weibo_auth_cancel, android.widget.Toast.LENGTH_LONG).show();
		}
	}
