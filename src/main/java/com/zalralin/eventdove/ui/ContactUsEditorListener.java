/*
 * Editor-action listener for the contact form that returns true for every action, so the text view
 * treats each one as handled.
 */
package com.zalralin.eventdove.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class ContactUsEditorListener implements TextView.OnEditorActionListener {
	final ContactUsActivity activity;

	ContactUsEditorListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// consume every editor action
		return true;
	}
}
