/*
 * Moves a SessionAdapter refresh onto the Looper of the constructing thread; code on other threads
 * posts a message and the adapter rebinds there.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 会话头像显示
 */
class OtherLogoReloadHandler extends Handler{

	final SessionAdapter adapter;
	
	OtherLogoReloadHandler(SessionAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		// Only message 16 refreshes the list to show the downloaded avatar; others are dropped.
		switch (msg.what) {
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
