/*
 * Closes the contact screen when its back control is clicked, by finishing the activity passed in.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class ContactUsBackListener implements View.OnClickListener {
	final ContactUsActivity activity;

	ContactUsBackListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
