/*
 * Shows a LinkedIn sign-in page and turns its final redirect into a return to an app screen.
 * onCreate enables JavaScript and installs LinkedInViewClient before loading the URL, so even the
 * first redirect goes through the client. The client's answer decides who loads a page: false lets
 * the WebView load it, while true means the activity has started a screen and finished itself.
 * MobclickAgent gets the pause and resume calls for analytics.
 */
package com.zalralin.eventdove.open;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.InviteFriendsActivity;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.ui.SignInActivity;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * LinkedIn授权页面: loads the authorization page given as extra "url". The page's
 * linkedin://callback, linkedin://invite and linkedin://launch redirects go back to SignInActivity,
 * InviteFriendsActivity and PersonalCenterActivity, whose onNewIntent reads oauth_verifier.
 */
public class LinkedInBrowserActivity extends BaseActivity {

	/** 网页浏览 */
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.linkedin_browser);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new LinkedInViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Hands a linkedin:// redirect to the screen that asked for the authorization; other pages
	 * load in the WebView.
	 */
	static class LinkedInViewClient extends WebViewClient {
		final Activity activity;

		LinkedInViewClient(Activity activity) {
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			// The comparison is case-sensitive, so only a lowercase linkedin scheme is taken over.
			if (!"linkedin".equals(uri.getScheme())) {
				return false;
			}
			Class<?> target;
			if ("callback".equals(uri.getHost())) {
				target = SignInActivity.class;
			} else if ("invite".equals(uri.getHost())) {
				target = InviteFriendsActivity.class;
			} else if ("launch".equals(uri.getHost())) {
				target = PersonalCenterActivity.class;
			} else {
				// An unknown host under the linkedin scheme goes back to the WebView unhandled.
				return false;
			}
			Intent intent = new Intent(activity, target);
			// The whole redirect URI, query included, travels as the intent data for the target to
			// read.
			intent.setData(uri);
			// The screen that opened the browser lies below it: it gets the return in onNewIntent.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			// Finishing removes the browser from the stack, so Back from the target does not
			// reopen the sign-in page.
			activity.finish();
			return true;
		}
	}
}
