/*
 * Shows the result of a contact-form submission on the activity's handler. Message what 1 carries
 * a result code string in obj, and what 2 is a plain failure. Both cases clear the four form
 * fields before showing a toast.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class ContactUsHandler extends Handler {
	final ContactUsActivity activity;

	ContactUsHandler(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message codes other than 1 and 2 fall through and are ignored.
		switch (msg.what) {
		case 1:
			activity.nameEdit.setText("");
			activity.companyEdit.setText("");
			activity.usernameEdit.setText("");
			activity.messageEdit.setText("");
			String errorCode = (String) msg.obj;
			// Only the code "1" counts as success. Any other code, including a null obj, is
			// appended under the failure text, so the user sees it.
			if ("1".equals(errorCode)) {
				Toast.makeText(
						activity,
						R.string.contact_success,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						activity,
						activity.getString(R.string.contact_fail) +"\n"+ msg.obj,
						Toast.LENGTH_SHORT).show();
			}

			break;
		case 2:
			activity.nameEdit.setText("");
			activity.companyEdit.setText("");
			activity.usernameEdit.setText("");
			activity.messageEdit.setText("");
			Toast.makeText(
					activity,
					R.string.contact_fail, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
