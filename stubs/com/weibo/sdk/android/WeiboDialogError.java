/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboDialogError: an error of
 * the OAuth dialog.
 */
package com.weibo.sdk.android;

/**
 * Holds only a message, unlike the SDK's class, which also keeps the error code and the failing
 * URL.
 */
public class WeiboDialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public WeiboDialogError(String message) {
		super(message);
	}
}
