/*
 * Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboDialog: the sign-in page
 * in a WebView. When the page goes to the redirect URL, its query and fragment parameters end
 * the dialog: "error" access_denied cancels, another error is a WeiboException, otherwise
 * onComplete gets them all (access_token, expires_in, uid...). A page that fails to load is a
 * WeiboDialogError; closing the dialog cancels.
 */
package com.weibo.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboDialog extends Dialog implements DialogInterface.OnCancelListener {
	private final String url;
	private final String redirectUrl;
	private final WeiboAuthListener listener;

	WeiboDialog(Context context, String url, String redirectUrl, WeiboAuthListener listener) {
		super(context);
		this.url = url;
		this.redirectUrl = redirectUrl;
		this.listener = listener;
		setOnCancelListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AuthClient());
		setContentView(webView);
		webView.loadUrl(url);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancel();
	}

	private void handleRedirect(String redirect) {
		// The redirect can be seen twice (override and page start); the first one ends the dialog.
		if (!isShowing()) {
			return;
		}
		Uri uri = Uri.parse(redirect);
		Bundle values = new Bundle();
		addParameters(values, uri.getEncodedQuery());
		addParameters(values, uri.getEncodedFragment());
		dismiss();
		// Only "error" decides the outcome here; the SDK's dialog also fails on an "error_code"
		// parameter and passes that number into its WeiboException.
		String error = values.getString("error");
		if (error == null) {
			listener.onComplete(values);
		} else if (error.equals("access_denied")) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException(error));
		}
	}

	private static void addParameters(Bundle values, String encoded) {
		if (encoded == null) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
			}
		}
	}

	private class AuthClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith(redirectUrl)) {
				handleRedirect(url);
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (url.startsWith(redirectUrl)) {
				view.stopLoading();
				handleRedirect(url);
				return;
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			dismiss();
			// The error code and failing URL are dropped here; the SDK's WeiboDialogError carries
			// both.
			listener.onError(new WeiboDialogError(description));
		}
	}
}
