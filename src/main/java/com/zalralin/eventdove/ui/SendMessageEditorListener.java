/*
 * Editor action listener that reports every IME action as handled by returning true, so the
 * editor's default action does not run.
 */
package com.zalralin.eventdove.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SendMessageEditorListener implements android.widget.TextView.OnEditorActionListener {
	final SendMessageActivity activity;
	
	SendMessageEditorListener(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return true;
	}
}
