/*
 * Refetches events on a worker thread, sorts them, puts the first page into
 * MiniEventFragment.events and replaces the EventDao cache with the full sorted list. The handler
 * gets what 1 once the page is set and what 2 if any step throws.
 */
package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;

import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.ArrayList;
import java.util.List;

class EventsRefreshTask extends AsyncTask<String, Integer, String> {
    final MiniEventFragment fragment;

    EventsRefreshTask(MiniEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        MiniEventsTask eventsTask = new MiniEventsTask("/open/v2/get_events.do");
        try {
            eventsTask.execute();
            List<MiniEvent> sortedEvents = CommonUtil.sortEvents(eventsTask.getMiniEvents());
            LogFileWriter.getInstance(fragment.logTag).writeRecord("排序完成" + sortedEvents.size());
            //保存排序后的列表数据
            fragment.cachedEvents = new ArrayList<>();
            // First page only: with pageSize 10 and 25 sorted events, events becomes a subList
            // view of entries 0 to 9, while all 25 are saved below.
            if (sortedEvents.size() <= fragment.pageSize) {
                fragment.pageIndex = 0;
                fragment.events = sortedEvents;
                // The message goes out before the DAO writes, so the handler may run while saving
                // continues; a save that throws then also sends what 2.
                fragment.handler.sendEmptyMessage(1);
            } else {
                fragment.pageIndex = 0;
                fragment.events = sortedEvents.subList(fragment.pageIndex, fragment.pageSize);
                fragment.handler.sendEmptyMessage(1);
            }
            //缓存数据
            EventDao.getInstance().clearAll();
            int size = sortedEvents.size();
            for (int i = 0; i < size; i++) {
                EventDao.getInstance().save(sortedEvents.get(i));
            }
        } catch (Exception e) {
            fragment.handler.sendEmptyMessage(2);
        }
        return null;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
