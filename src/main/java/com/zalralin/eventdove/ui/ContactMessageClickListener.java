/*
 * Opens the reply screen for the tapped message and passes the message and the activity's event as
 * extras. The screen is started for a result with request code 1, so the messages activity
 * receives that code back when the reply screen returns.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.view.View;

import com.zalralin.eventdove.bean.ContactUsMessage;

class ContactMessageClickListener implements View.OnClickListener {
	final ContactMessageAdapter adapter;
	final ContactUsMessage message;

	ContactMessageClickListener(ContactMessageAdapter adapter,
			ContactUsMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.startActivityForResult(new Intent(
				this.adapter.activity, ReplyContactUsActivity.class).putExtra("message",
				this.message).putExtra("event",
				this.adapter.activity.miniEvent), 1);
	}
}
