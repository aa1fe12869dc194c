/*
 * Handler for the suggestion form: code 1 carries the server result in obj, and code 2 means the
 * request failed.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class SuggestionHandler extends Handler {
	final SettingsSendSuggestionsActivity activity;
	
	SuggestionHandler(SettingsSendSuggestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 1:
			// Only the result "1" counts as success and clears all four fields; any other value,
			// including null, is shown after the failure text.
			if("1".equals(msg.obj)) {
				activity.subjectInput.setText("");
				activity.contactInput.setText("");
				activity.nameInput.setText("");
				activity.contentInput.setText("");
				Toast.makeText(activity, "反馈成功", android.widget.Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "反馈失败" + "\n" + msg.obj, android.widget.Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			Toast.makeText(activity, R.string.suggesstion_send_error, android.widget.Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
