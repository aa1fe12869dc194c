/*
 * Lets work off the UI thread refresh a SessionAdapter by posting a message; handling happens on
 * the constructing thread's Looper, where rows rebind.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 会话头像显示
 */
class SelfLogoReloadHandler extends Handler{

	final SessionAdapter adapter;
	
	SelfLogoReloadHandler(SessionAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		// Only what 16 refreshes the adapter so the new avatar binds; everything else is ignored.
		switch (msg.what) {
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
