/*
 * Runs on the Looper of the thread that constructs it and calls notifyDataSetChanged on its
 * SessionAdapter, which makes the list rebind all its rows.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 会话头像显示
 */
class SelfLogoDownloadHandler extends Handler{

	final SessionAdapter adapter;
	
	SelfLogoDownloadHandler(SessionAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		// Only what 16 triggers a refresh to bind the new avatar; others are ignored.
		switch (msg.what) {
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
