/*
 * Finishes one event's attendee sync, clearing the static syncing flag on ProgressAttendeeSyncTask
 * in both paths. On success it writes the event id, the current time and the event's registration
 * count to the offline events config store. On failure it posts message 1, so the handler unlocks
 * the rows and shows the load-failed toast.
 */
package com.zalralin.eventdove.ui;

import android.content.ContentValues;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.api.ProgressAttendeeSyncTask;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.CommonUtil;

class SyncEventCallback implements TaskCallback {
	final SyncAttendeesActivity activity;
	final MiniEvent event;

	SyncEventCallback(SyncAttendeesActivity activity, MiniEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void onSuccess() {
		ProgressAttendeeSyncTask.syncing = false;

		ContentValues values = new ContentValues();
		values.put("eventId", this.event.getEventId());
		values.put("updateTime", CommonUtil.currentChineseDateTime());
		values.put("totalCount", Integer.valueOf(this.event.getRegCount()));
		OfflineEventsConfigDao.getInstance().update(values, this.event.getEventId());
	}

	@Override
	public void onFailed() {
		ProgressAttendeeSyncTask.syncing = false;
		this.activity.syncHandler.sendEmptyMessage(1);
	}
}
