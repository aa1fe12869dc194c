/*
 * Rebinds the rows of an EventListAdapter when a matching message arrives; it runs on the Looper
 * of the thread that constructs it, so construct it on the UI thread.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 活动logo显示
 */
class EventLogoDownloadHandler extends Handler{

	final EventListAdapter adapter;
	
	EventLogoDownloadHandler(EventListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch (msg.what) {
		// Only message 16 causes a refresh, binding the downloaded event logo; all other messages
		// are ignored.
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
