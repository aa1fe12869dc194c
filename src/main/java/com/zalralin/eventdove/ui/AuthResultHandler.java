/*
 * Turns an authorization result message into feedback on the AuthPage. msg.obj carries the
 * Platform and arg1 the outcome.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

class AuthResultHandler extends Handler {
	final AuthPage page;
	
	AuthResultHandler(AuthPage page) {
		super();
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		Platform platform = (Platform)msg.obj;

		MainActivity.getActionName(msg.arg2);
		
		String text = "";
		// arg1 values 1, 2 and 3 show a short toast after the platform name: completed, error or
		// canceled. Any other value shows no toast.
		switch (msg.arg1) {
		case 1:
			// 成功
			text = platform.getName() + " completed";
			Toast.makeText(page, text, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// 失败
			text = platform.getName() + " caught error";
			Toast.makeText(page, text, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// 取消
			text = platform.getName() + " canceled";
			Toast.makeText(page, text, Toast.LENGTH_SHORT).show();
			break;
		}
		
		// Runs for every message, so the list redraws whatever the outcome.
		page.adapter.notifyDataSetChanged();
		
	}
}
