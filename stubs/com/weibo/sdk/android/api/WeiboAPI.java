/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.api.WeiboAPI: the base of the
 * API classes, holding the user's token. A call is a real HTTPS GET to Weibo's API, made on a
 * new thread like the real SDK's, whose host is the one the app's own Weibo calls use: the
 * system property "eventdove.weibo" (default https://api.weibo.com). The listener gets the body
 * (HTTP 200), a WeiboException holding the error body (any other status), or the IOException.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class WeiboAPI {

	/** Which statuses a timeline returns; the API's "feature" is the ordinal. */
	public enum FEATURE {
		/**
		 * Only ALL exists here; the SDK's FEATURE has more kinds after it, so ALL still sends
		 * feature 0.
		 */
		ALL
	}

	protected final Oauth2AccessToken accessToken;

	public WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	/** path under /2, such as "/statuses/user_timeline.json"; query without the token. */
	protected void request(String path, String query, RequestListener listener) {
		String url = System.getProperty("eventdove.weibo", "https://api.weibo.com") + "/2" + path
				+ "?access_token=" + encode(accessToken.getToken()) + "&" + query;
		new Thread(new Request(url, listener), "weibo-api").start();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	private static class Request implements Runnable {
		private final String url;
		private final RequestListener listener;

		Request(String url, RequestListener listener) {
			this.url = url;
			this.listener = listener;
		}

		public void run() {
			String body;
			int status;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				status = connection.getResponseCode();
				InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				if (in != null) {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
				}
				connection.disconnect();
				body = out.toString("UTF-8");
			} catch (IOException e) {
				listener.onIOException(e);
				return;
			}
			if (status == HttpURLConnection.HTTP_OK) {
				listener.onComplete(body);
			} else {
				// The HTTP status is lost; the SDK's WeiboException for a failed call also carries
				// it.
				listener.onError(new WeiboException(body));
			}
		}
	}
}
