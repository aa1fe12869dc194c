/*
 * Reloads subscribed events on a background thread for pull-to-refresh. It fetches the list, saves
 * each event through EventDao and stores the list on the fragment. Back on the main thread it
 * posts 0 on success, or 1 after any exception, to the fragment's handler.
 */
package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;
import android.os.Message;

import com.zalralin.eventdove.api.EventListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.List;

class LoadSubscribedEventsTask extends AsyncTask<String, Void, String> {
	final SubscribedEventsFragment fragment;

	LoadSubscribedEventsTask(SubscribedEventsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns null on success and "failed" if any step throws, including a save part-way through
	 * the loop. In that case fragment.events keeps its previous list.
	 */
	protected String loadEvents(String... params) {
		EventListRequest request = new EventListRequest(
                "/open/v2/get_subscribe_events.do");

		try {
			request.execute();
            List<MiniEvent> list = request.getEvents();
            for (MiniEvent event : CommonUtil.sortEvents(list)) {
                EventDao.getInstance().save(event);
			}
			// This assignment runs on the worker thread, before the handler reads the list on the
			// main thread.
			fragment.events = list;
		} catch (Exception e) {
			e.printStackTrace();
			return "failed";
		}
		return null;
	}

	protected void finishLoading(String result) {
		Message msg = fragment.handler.obtainMessage();
		// null maps to 0 (show the list) and any other result maps to 1 (show the error view), the
		// codes SubscribedEventsHandler expects.
		msg.what = result == null ? 0 : 1;
		fragment.handler.sendMessage(msg);
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return loadEvents(params);
	}

	@Override
	protected void onPostExecute(String result) {
		this.finishLoading(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
