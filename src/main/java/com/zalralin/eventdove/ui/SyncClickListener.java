/*
 * Starts a batch sync of all events when the sync button is tapped, unless the last recorded sync
 * is under a minute old. In that case it only shows how many seconds ago the last sync ran.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.CommonUtil;

class SyncClickListener implements View.OnClickListener {
	final SyncAttendeesActivity activity;

	SyncClickListener(SyncAttendeesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!EventDoveApp.getInstance().getLastSyncTime().equals("")) {
			// A gap of exactly 0 seconds, or of 60 seconds or more, lets the sync run. A gap of 45
			// seconds shows 45 in the wait message instead.
			if ((CommonUtil.secondsBetween(CommonUtil.currentChineseDateTime(),
					EventDoveApp.getInstance().getLastSyncTime()) == 0)
					|| CommonUtil.secondsBetween(
					CommonUtil.currentChineseDateTime(),
					EventDoveApp.getInstance().getLastSyncTime()) >= 60) {
				this.activity.syncIndex = 0;
				// Mode 1 locks the rows against single-event taps until the handler resets it to
				// 0.
				this.activity.attendeeAdapter.setSelectionMode(1);
				this.activity.syncNext();
			} else {
				this.activity.showMessage(CommonUtil.secondsBetween(
						CommonUtil.currentChineseDateTime(),
						EventDoveApp.getInstance().getLastSyncTime()) + "秒前刚更新过，请1分钟后再试。");
			}
		} else {
			this.activity.syncIndex = 0;
			this.activity.attendeeAdapter.setSelectionMode(1);
			this.activity.syncNext();
		}

	}

}
