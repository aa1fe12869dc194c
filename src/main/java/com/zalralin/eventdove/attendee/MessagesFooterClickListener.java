/*
 * Holds the fragment for LoadMoreMessagesTask, and each click starts a new task with this listener
 * so that task can reach the fragment.
 */
package com.zalralin.eventdove.attendee;

import android.view.View;

class MessagesFooterClickListener implements View.OnClickListener {
	final MessagesFragment fragment;

	MessagesFooterClickListener(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each click fetches the next page in the background.
		new LoadMoreMessagesTask(this).execute("");
	}
}
