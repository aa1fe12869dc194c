/*
 * Saves an AttendeeSyncTask's attendees in slices of its BATCH_SIZE and then the remainder, using
 * the counts that doRequest computed; for example, 1234 attendees with batchCount 2 and
 * remainderCount 234 are saved as [0,500), [500,1000) and [1000,1234).
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;

import java.util.List;

class AttendeeSaveRunnable implements Runnable {
	final AttendeeSyncTask outer;
	AttendeeSaveRunnable(final AttendeeSyncTask task){
		this.outer = task;
	}
	@Override
	public void run() {
		// save data to DB in batches of 500
		for (int i = 0; i < outer.batchCount; i++) {
			List<AttendeeBean> subList = outer.attendees
					.subList(i * outer.BATCH_SIZE, (i + 1) * outer.BATCH_SIZE);
			AttendeeDao.getInstance().saveAll(subList);
		}
		if (outer.remainderCount > 0) {
			List<AttendeeBean> subList = outer.attendees.subList(outer.batchCount
					* outer.BATCH_SIZE, outer.attendees.size());
			AttendeeDao.getInstance().saveAll(subList);
		}
	}
}
