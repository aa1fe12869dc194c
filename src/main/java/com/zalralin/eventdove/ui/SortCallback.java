/*
 * Task callback for the mini-events query. On success it sorts the shared events, logs the count
 * and stores the sorted list on the capture activity. It then signals message 4 to the check-in
 * handler and saves each event through EventDao; failure sends message 2.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.List;

class SortCallback implements TaskCallback{
	final CaptureActivity activity;
	final MiniEventsTask query;
	SortCallback(CaptureActivity activity,MiniEventsTask ai){
		this.activity=activity;
		this.query=ai;
	}
	@Override
	public void onSuccess() {
		List<MiniEvent> tmp = CommonUtil.sortEvents(query.getSharedEvents());
		LogFileWriter.getInstance(activity.TAG).writeRecord("排序完成"+tmp.size());
		// Assigned before message 4 is sent, so whatever handles that message finds the sorted
		// list already in place.
		activity.events = tmp;
		// The saves below run only after it is queued.
		activity.checkInHandler.sendEmptyMessage(4);
		int size = tmp.size();
		for (int i = 0; i < size; i++) {
			EventDao.getInstance().save(tmp.get(i));
		}
	}

	@Override
	public void onFailed() {
		activity.checkInHandler.sendEmptyMessage(2);
	}
}
