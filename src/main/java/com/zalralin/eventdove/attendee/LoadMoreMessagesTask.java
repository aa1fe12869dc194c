/*
 * Fetches the next page of message sessions from the server into the static
 * MessagesFragment.newMessages, then has the fragment merge them through its handler. The offset
 * comes from the size of the static messages list, so it stays put until something grows that
 * list.
 */
package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;

import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.api.UnreadSessionRequest;

import java.util.ArrayList;

class LoadMoreMessagesTask extends AsyncTask<String, Integer, String> {
	final MessagesFooterClickListener listener;

	LoadMoreMessagesTask(MessagesFooterClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... params) {
		// The offset is the count already loaded, so page two starts at 20 and asks for 20 rows.
		UnreadSessionRequest request = new UnreadSessionRequest(
				"/open/get_messages.do", MessagesFragment.messages.size(), 20, 0,
				"");
		try {
			request.execute();
			// Any exception from the request or from reading its sessions lands in the catch
			// below.
			MessagesFragment.newMessages = request.getSessions();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure counts as an empty page, so onPostExecute shows the end footer.
			MessagesFragment.newMessages = new ArrayList<SessionBean>();
		}
		return null;

	}

	protected void onPostExecute(final String result) {
		// After the user switched tabs the fragment is detached, with no views to update.
		if (listener.fragment.getActivity() == null) {
			return;
		}
		// finishRefresh runs before the list checks, so it happens even when newMessages is null.
		listener.fragment.finishRefresh();

		super.onPostExecute(result);
		if (MessagesFragment.newMessages != null) {
			if (MessagesFragment.newMessages.size() == 0) {
				listener.fragment.showEndOfList();
			} else {
				// Fewer than the 20 requested, e.g. 12, marks the end of the list, yet those 12
				// still go out through message 3.
				if (MessagesFragment.newMessages.size() < 20) {
					listener.fragment.showEndOfList();
				}
				// Merging goes through the handler's code 3 path, like other list updates.
				listener.fragment.handler.sendEmptyMessage(3);
			}
		}
	}
}
