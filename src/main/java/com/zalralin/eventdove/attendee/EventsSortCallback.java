/*
 * Does the same paging and caching as EventsRefreshTask, but as a TaskCallback over a request run
 * elsewhere: onSuccess sorts the request's events, keeps at most the first pageSize of them in
 * MiniEventFragment.events, signals what 1 and rewrites the EventDao cache; onFailed signals what
 * 2.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.List;

class EventsSortCallback implements TaskCallback {

    final MiniEventFragment fragment;
    final MiniEventsTask request;

    EventsSortCallback(MiniEventFragment fragment, MiniEventsTask request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        List<MiniEvent> events = CommonUtil.sortEvents(request.getMiniEvents());
        LogFileWriter.getInstance(fragment.logTag).writeRecord("排序完成" + events.size());
        //保存排序后的列表数据
        if (events.size() <= fragment.pageSize) {
            fragment.pageIndex = 0;
            fragment.events = events;
        } else {
            fragment.pageIndex = 0;
            fragment.events = events.subList(fragment.pageIndex, fragment.pageSize);
        }
        fragment.handler.sendEmptyMessage(1);
        //缓存数据
        EventDao.getInstance().clearAll();
        int size = events.size();
        for (int i = 0; i < size; i++) {
            EventDao.getInstance().save(events.get(i));
        }
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(2);
    }
}
