/*
 * Pages in event messages for the activity behind a LoadMoreClickListener. onPreExecute disables
 * the footer and shows its progress bar, doInBackground runs the list request and leaves the page
 * in the activity's replyMessages, and onPostExecute restores the footer and appends the page to
 * the activity's messages. State passes only through those activity fields, and the footer stays
 * unclickable during a load, which keeps to one task at a time.
 */
package com.zalralin.eventdove.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.ContactUsMessageListRequest;


/**
 * Loads the next page of 20 messages, using the count already shown as the offset.
 */
class LoadUserMessagesTask extends AsyncTask<String, String, String> {
	final LoadMoreClickListener owner;

	LoadUserMessagesTask(LoadMoreClickListener listener) {
		this.owner = listener;
	}

	/**
	 * Runs on the background thread; it returns null in every case and reports only through
	 * replyMessages.
	 */
	protected String loadMessages(String[] params) {
		// With 40 messages shown, the request asks for offset 40 and size 20.
		ContactUsMessageListRequest request = new ContactUsMessageListRequest(
				"/open/get_event_msgs.do",
				this.owner.activity.miniEvent.getEventId(),
				this.owner.activity.messages.size(), 20);
		// A failure leaves no list, so the result step keeps the footer for another try.
		try {
			// execute() blocks, which is why this step runs in doInBackground.
			request.execute();
			this.owner.activity.replyMessages = request.getMessages();
		} catch (Exception e) {
			e.printStackTrace();
			this.owner.activity.replyMessages = null;
		}
		return null;
	}

	/**
	 * Runs on the UI thread. It restores the footer, then marks the end on an empty page or
	 * appends and refreshes.
	 */
	protected void showLoadResult(String message) {
		// The footer is reset before the result is checked, so the end-of-list branch below
		// overrides the label set here.
		this.owner.activity.footerView.setClickable(true);
		this.owner.progressBar.setVisibility(View.GONE);
		this.owner.activity.footerText.setText(R.string.load_more);
		super.onPostExecute(message);
		if (this.owner.activity.replyMessages != null) {
			// An empty page, for example offset 40 when the event has exactly 40 messages, ends
			// the list.
			if (this.owner.activity.replyMessages.size() == 0) {
				Toast.makeText(this.owner.activity,
						this.owner.activity.getString(R.string.page_end),
						Toast.LENGTH_SHORT).show();
				this.owner.activity.footerText.setText("The  End");
				this.owner.activity.footerView.setClickable(false);
			} else {
				// Appending grows messages.size(), which becomes the next offset: 40 shown plus a
				// page of 20 gives offset 60 next time.
				this.owner.activity.messages
						.addAll(this.owner.activity.replyMessages);
				this.owner.activity.messageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The footer is not clickable while a load runs.
	 */
	protected void onPreExecute() {
		this.owner.activity.footerView.setClickable(false);
		this.owner.progressBar.setVisibility(View.VISIBLE);
		this.owner.activity.footerText.setText(R.string.loading_more);
		super.onPreExecute();
	}

	/**
	 * AsyncTask calls this on its worker thread and onPostExecute on the UI thread; both only
	 * delegate.
	 */
	protected String doInBackground(String[] params) {
		return loadMessages(params);
	}

	protected void onPostExecute(String result) {
		showLoadResult(result);
	}
}
