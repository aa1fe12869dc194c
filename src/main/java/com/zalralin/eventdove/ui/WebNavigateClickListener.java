/*
 * Calls the activity's shareEvent with false and null each time the view is tapped.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class WebNavigateClickListener implements View.OnClickListener {
	final WebBrowserActivity activity;

	WebNavigateClickListener(WebBrowserActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.shareEvent(false, null);
	}
}
