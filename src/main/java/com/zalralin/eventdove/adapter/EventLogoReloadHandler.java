/*
 * Posting to this handler moves the refresh onto the Looper of the thread that built it, where the
 * EventListAdapter is told its data changed.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 活动logo显示
 */
class EventLogoReloadHandler extends Handler{

	final EventListAdapter adapter;
	
	EventLogoReloadHandler(EventListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch (msg.what) {
		// Only what 16 refreshes the list to show the downloaded logo; others are ignored.
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
