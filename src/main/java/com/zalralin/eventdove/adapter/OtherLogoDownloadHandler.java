/*
 * Tells a SessionAdapter its data changed for a matching message, on the Looper of the thread that
 * built this handler, so every visible row rebinds.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 会话头像显示
 */
class OtherLogoDownloadHandler extends Handler{

	final SessionAdapter adapter;
	
	OtherLogoDownloadHandler(SessionAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		// A refresh happens only for what 16, binding the new avatar; all other messages are
		// ignored.
		switch (msg.what) {
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
