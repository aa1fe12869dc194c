package com.zalralin.eventdove.attendee;

import android.view.View;

class FooterClickListener2 implements View.OnClickListener {
	final MessagesFragment fragment;

	FooterClickListener2(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each click fetches the next page in the background.
		new LoadMoreMessagesTask(this).execute("");
	}
}
