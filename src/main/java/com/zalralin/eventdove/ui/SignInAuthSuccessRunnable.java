/*
 * Runs after a successful Weibo authorization. It shows a toast, then copies the expiry, user id,
 * token, nickname and icon from the platform's stored data into the sign-in activity and queues a
 * server auth request. SignInSinaAuthCallback reports that request back as code 3 or 4.
 */
package com.zalralin.eventdove.ui;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.WeiboLoginTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.util.CommonUtil;

class SignInAuthSuccessRunnable implements Runnable {
		final SignInShareListener listener;
		final Platform platform;
		
		SignInAuthSuccessRunnable(SignInShareListener listener, Platform platform) {
			this.listener = listener;
			this.platform = platform;
		}

		public void run() {
			Toast.makeText(listener.activity, listener.activity.getString(R.string.weibo_auth_success), android.widget.Toast.LENGTH_SHORT).show();
			listener.activity.expiresTime = platform.getDb().getExpiresTime();
			listener.activity.uid = platform.getDb().getUserId();
			listener.activity.token = platform.getDb().getToken();
			listener.activity.nickname = platform.getDb().get("nickname");
			listener.activity.userIcon = platform.getDb().getUserIcon();
			// The uid and formatted expiry are sent with the "sina" source; expiresTime has to be
			// read above before it can be formatted here.
			WeiboLoginTask request = new WeiboLoginTask("/open/v2/auth.do", listener.activity.uid, "sina", CommonUtil.formatTimestamp(listener.activity.expiresTime));
			TaskManager.getInstance().runSerial(request, new SignInSinaAuthCallback(this, request));
		}
	}
