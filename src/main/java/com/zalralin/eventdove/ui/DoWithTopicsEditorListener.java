/*
 * Consumes every editor action on the field by returning true and doing nothing else, so default
 * action handling never runs.
 */
package com.zalralin.eventdove.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class DoWithTopicsEditorListener implements TextView.OnEditorActionListener {
	final DoWithTopicsActivity activity;
	
	DoWithTopicsEditorListener(DoWithTopicsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return true;
	}
}
