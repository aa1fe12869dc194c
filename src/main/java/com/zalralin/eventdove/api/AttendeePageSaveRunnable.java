/*
 * Saves an AttendeePageTask's attendees in slices of PAGE_SIZE and then the remainder, relying on
 * the task's batchCount and remainderCount to match the list size; for example, 45 attendees with
 * counts 2 and 5 are saved as [0,20), [20,40) and [40,45).
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;

import java.util.List;

class AttendeePageSaveRunnable implements Runnable {
	final AttendeePageTask outer;
	AttendeePageSaveRunnable(final AttendeePageTask task){
		this.outer = task;
	}
	@Override
	public void run() {
		// save data to DB in batches of 20
		for (int i = 0; i < outer.batchCount; i++) {
			List<AttendeeBean> subList = outer.attendees
					.subList(i * outer.PAGE_SIZE, (i + 1) * outer.PAGE_SIZE);
			AttendeeDao.getInstance().saveAll(subList);
		}
		if (outer.remainderCount > 0) {
			List<AttendeeBean> subList = outer.attendees.subList(outer.batchCount
					* outer.PAGE_SIZE, outer.attendees.size());
			AttendeeDao.getInstance().saveAll(subList);
		}
	}
}
