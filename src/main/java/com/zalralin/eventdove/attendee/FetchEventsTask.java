package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;
import android.os.Message;

import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;

import java.util.List;

/**
 * Downloads events on a worker thread, saves each one through EventDao, then hands the list to the
 * fragment and signals its handler with what 0, or with what 1 on failure.
 */
class FetchEventsTask extends AsyncTask<String, Integer, String> {

    final SubscribedEventsFragment fragment;

    FetchEventsTask(SubscribedEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        MiniEventsTask miniEventsTask = new MiniEventsTask("/open/v2/get_events.do");
        try {
            miniEventsTask.execute();
            List<MiniEvent> miniEvents = miniEventsTask.getMiniEvents();
            // Every event is saved before the fragment sees the list. Any exception skips the
            // hand-off and signals the handler with what 1 instead.
            for (MiniEvent event : miniEvents) {
                EventDao.getInstance().save(event);
            }
            fragment.events = miniEvents;
            Message message = fragment.handler.obtainMessage();
            message.what = 0;
            fragment.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.handler.sendEmptyMessage(1);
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
