/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboException: an error
 * answered by Weibo's API.
 */
package com.weibo.sdk.android;

/**
 * Holds only a message, unlike the SDK's WeiboException, which also carries a status code.
 */
public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
