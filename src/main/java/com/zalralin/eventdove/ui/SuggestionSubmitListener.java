/*
 * Submit button of the suggestion form. It reads the four input fields and, if they pass
 * validation, queues a contact request whose result goes to SuggestionResultCallback.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

import com.zalralin.eventdove.api.ContactEmailRequest;
import com.zalralin.eventdove.task.TaskManager;

class SuggestionSubmitListener implements android.view.View.OnClickListener {
	final SettingsSendSuggestionsActivity activity;
	
	SuggestionSubmitListener(SettingsSendSuggestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String contact = activity.contactInput.getText().toString();
		String name = activity.nameInput.getText().toString();
		String content = activity.contentInput.getText().toString();
		String subject = activity.subjectInput.getText().toString();
		// Only contact, name and content are passed to validateInput, so the subject is sent as
		// typed.
		if(activity.validateInput(contact, name, content)) {
			ContactEmailRequest request = new ContactEmailRequest("/open/contact_organizer.do", "", name, subject, contact, content);
			TaskManager.getInstance().runSerial(request, new SuggestionResultCallback(this, request));
		}
	}
}
