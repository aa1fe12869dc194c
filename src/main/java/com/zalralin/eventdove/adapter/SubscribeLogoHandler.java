/*
 * Redraws the subscription list when it receives message 16, so getView looks up the logo cache
 * again; any other message code is ignored.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 主办方logo显示
 */
class SubscribeLogoHandler extends Handler{

	final SubscribeListAdapter adapter;
	
	SubscribeLogoHandler(SubscribeListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 16:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
