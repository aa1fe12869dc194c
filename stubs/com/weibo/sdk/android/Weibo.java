/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.Weibo: OAuth2 sign-in.
 * authorize() shows Weibo's sign-in page (implicit grant, response_type=token) in a WebView
 * dialog, WeiboDialog, on the host the app's own Weibo calls use: the system property
 * "eventdove.weibo" (default https://api.weibo.com) + "/oauth2/authorize".
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.net.Uri;

public class Weibo {
	private final String appKey;
	private final String redirectUrl;

	private Weibo(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static Weibo getInstance(String appKey, String redirectUrl) {
		// A new object comes back on each call; the SDK's getInstance keeps one instance and only
		// updates its key and redirect URL.
		return new Weibo(appKey, redirectUrl);
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		String url = System.getProperty("eventdove.weibo", "https://api.weibo.com") + "/oauth2/authorize?client_id="
				+ Uri.encode(appKey) + "&response_type=token&display=mobile&redirect_uri=" + Uri.encode(redirectUrl);
		new WeiboDialog(context, url, redirectUrl, listener).show();
	}
}
