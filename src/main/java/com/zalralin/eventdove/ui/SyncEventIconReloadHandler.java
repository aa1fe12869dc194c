/*
 * Refreshes SyncEventListAdapter's rows after ImageCache reloads an icon whose cached file failed
 * to decode.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

class SyncEventIconReloadHandler extends Handler {
	final SyncEventListAdapter adapter;

	SyncEventIconReloadHandler(SyncEventListAdapter adapter) {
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
