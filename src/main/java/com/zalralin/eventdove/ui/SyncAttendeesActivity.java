/*
 * Lists the user's joined events for offline attendee sync, one event at a time. loadEvents reads
 * the joined events, stores a default OfflineEventsConfig for each event that has no config yet,
 * and binds the list. syncNext starts the event at syncIndex. syncAttendees runs a
 * ProgressAttendeeSyncTask through TaskManager only while the static
 * ProgressAttendeeSyncTask.syncing flag is clear. Progress reports go to syncHandler, and
 * completion goes to SyncEventCallback.
 */
package com.zalralin.eventdove.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.ProgressAttendeeSyncTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OfflineEventsConfig;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SyncAttendeesActivity extends BaseSwipeActivity {
	
	ListView attendeeListView;
	
	SyncEventListAdapter attendeeAdapter;
		
	/**
	 * Position of the next event that syncNext will start; it indexes into events.
	 */
	int syncIndex = 0;
	
	List<MiniEvent> events = new ArrayList<MiniEvent>();
	
	private View contentView;

	Handler syncHandler = new SyncAttendeesHandler(this);
	
	final void syncAttendees(MiniEvent e, int index) {
		// The flag is static, so it blocks a second sync started from any instance until it is
		// cleared again.
		if(!ProgressAttendeeSyncTask.syncing) {	
			// The attendee status is turned into a string by concatenation; index tells the
			// handler which list row the progress belongs to.
			ProgressAttendeeSyncTask attendeeTask = new ProgressAttendeeSyncTask("/open/v2/get_app_attendees.do", e.getEventId(), "" + e.getAttendeeStatus(), index, syncHandler);
			// The flag is set before the task is queued, so a repeat call made while the task is
			// waiting or running is ignored.
			ProgressAttendeeSyncTask.syncing = true;
			TaskManager.getInstance().runSerial(attendeeTask, new SyncEventCallback(this, e));
		}
	}
	
	/**
	 * Clears the flag, syncs the event at syncIndex, then advances. A syncIndex at or past
	 * events.size(), as with no joined events, syncs nothing.
	 */
	final void syncNext() {
		ProgressAttendeeSyncTask.syncing = false;
		if (syncIndex >= events.size()) {
			return;
		}
		// Passes the index before it is incremented: with syncIndex 0, events.get(0) is synced as
		// index 0 and syncIndex becomes 1.
		syncAttendees(events.get(syncIndex), syncIndex);			
		syncIndex++;
	}
	
	private void loadEvents() {
		events = EventDao.getInstance().getJoinedEvents();
		List<OfflineEventsConfig> configs = new ArrayList<OfflineEventsConfig>();
		for(MiniEvent e : events) {
			// A return value of -1 means no config is stored. The new config starts with the
			// registration count as its total, and the "never synced" text as its update time.
			if(OfflineEventsConfigDao.getInstance().exists(e.getEventId()) == -1) {
				OfflineEventsConfig c = new OfflineEventsConfig();
				c.setEventId(e.getEventId());
				c.setTotalCount(e.getRegCount());
				c.setUpdateTime(getString(R.string.msg_never_synced));
				configs.add(c);
			}
		}
		
		// Saves all the new configs in one call; when every event already has a config, the list
		// is empty.
		OfflineEventsConfigDao.getInstance().saveAll(configs);
		
		attendeeAdapter = new SyncEventListAdapter(this, events);
		attendeeListView.setAdapter(attendeeAdapter);
	}

	@Override
	protected void initTitleBar() {
		titleView.setText(getString(R.string.msg_sync_list));
		rightButton.setBackgroundResource(R.drawable.ic_sync);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new SyncClickListener(this));
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initContentView() {
		// Clears the container first, so a repeat initialization does not stack a second layout.
		contentContainer.removeAllViews();
		contentView = View.inflate(this, R.layout.activity_sync_attendees, null);
		contentContainer.addView(contentView);
		
		initList();	
	}
	
	protected void initList() {
		attendeeListView = (ListView)contentView.findViewById(R.id.lv_sync_list);
				
		loadEvents();
	}
	
	@Override	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
