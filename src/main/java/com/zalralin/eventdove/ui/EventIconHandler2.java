package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class EventIconHandler2 extends Handler {
	final EventListAdapter2 adapter;

	EventIconHandler2(EventListAdapter2 adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// Message 16 refreshes the list, and all other codes are ignored.
			case 16:
				this.adapter.notifyDataSetChanged();
				return;
			default:
				return;
		}
	}
}
