/*
 * Editor action listener for the suggestion form that returns true for every action, so each one
 * is reported as consumed.
 */
package com.zalralin.eventdove.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SuggestionEditorListener implements TextView.OnEditorActionListener {
	final SettingsSendSuggestionsActivity activity;
	
	SuggestionEditorListener(SettingsSendSuggestionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return true;
	}
}
