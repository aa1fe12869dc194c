/*
 * Click listener that closes the settings suggestions screen by finishing its activity on any
 * click.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final SettingsSendSuggestionsActivity activity;

	FinishClickListener(SettingsSendSuggestionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
