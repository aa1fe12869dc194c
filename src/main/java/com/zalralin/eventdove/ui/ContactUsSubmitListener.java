/*
 * Sends the Contact Us form when its button is clicked.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

import com.zalralin.eventdove.api.ContactEmailRequest;
import com.zalralin.eventdove.task.TaskManager;

class ContactUsSubmitListener implements View.OnClickListener {
	final ContactUsActivity activity;
	
	ContactUsSubmitListener(ContactUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final String name = activity.nameEdit.getText().toString();
		final String company = activity.companyEdit.getText().toString();
		final String email = activity.usernameEdit.getText().toString();
		final String message = activity.messageEdit.getText().toString();

		// Nothing is sent when validation fails. Otherwise name, company, email and message go to
		// the contact endpoint with the current event's id, run serially, and
		// ContactUsSubmitCallback reports back. The email is read from usernameEdit.
		if (activity.validateInput(name, company, email, message)) {
			final ContactEmailRequest request = new ContactEmailRequest(
					"/open/contact_organizer.do", activity.event.getEventId(),
					name, company, email, message);
			
			TaskManager.getInstance().runSerial(request, new ContactUsSubmitCallback(this, request));
		}

	}
}
