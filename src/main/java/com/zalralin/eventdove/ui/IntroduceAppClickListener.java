/*
 * On each click, builds an ACTION_VIEW intent from IntroduceAppActivity's downloadUrl, read at
 * click time rather than when the listener is built, and starts it from that activity.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the recommended app's download address in the browser.
 */
class IntroduceAppClickListener implements View.OnClickListener {
	final IntroduceAppActivity activity;

	IntroduceAppClickListener(IntroduceAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.downloadUrl)));
	}
}
