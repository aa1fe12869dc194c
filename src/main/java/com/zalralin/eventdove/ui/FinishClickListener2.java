package com.zalralin.eventdove.ui;

import android.view.View;

/**
 * Closes the system message screen when clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
	final SystemMessageActivity activity;

	FinishClickListener2(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
