/*
 * Closes SystemMessageActivity when the view it is attached to is clicked.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

/**
 * Closes the system message screen when clicked.
 */
class SystemMessageFinishClickListener implements View.OnClickListener {
	final SystemMessageActivity activity;

	SystemMessageFinishClickListener(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
