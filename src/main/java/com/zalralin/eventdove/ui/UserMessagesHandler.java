/*
 * Applies a message load to the screen: message 1 rebuilds the list adapter from the activity's
 * messages, and message 2 shows a load-failed toast.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;

class UserMessagesHandler extends Handler {
	final UserMessagesActivity activity;

	UserMessagesHandler(UserMessagesActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				if (this.activity.messages != null) {
					// An empty result shows the page-end toast and marks the footer finished
					// without replacing the adapter, so rows already shown stay.
					if (this.activity.messages.size() == 0) {
						Toast.makeText(this.activity,
								this.activity.getString(R.string.page_end),
								Toast.LENGTH_SHORT).show();
						this.activity.footerText.setText("The  End");
						this.activity.footerView.setClickable(false);
					} else {
						// Fewer than 20 messages is treated as the last page. For example, 12
						// results set the footer to "The  End" and make it unclickable, but all 12
						// are still displayed.
						if (this.activity.messages.size() < 20) {
							this.activity.footerText.setText("The  End");
							this.activity.footerView
									.setClickable(false);
						}
						// A new adapter is built over the activity's whole list each time, so the
						// view shows exactly that list.
						this.activity.messageAdapter = new ContactMessageAdapter(
								this.activity, this.activity.messages);
						this.activity.messageListView
								.setAdapter(this.activity.messageAdapter);
					}
				}
				return;
			case 2:
				Toast.makeText(this.activity, R.string.messages_load_failed,
						Toast.LENGTH_SHORT).show();
				return;
			default:
				return;
		}
	}
}
