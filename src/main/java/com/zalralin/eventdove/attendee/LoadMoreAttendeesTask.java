/*
 * Fetches one more page of attendees for the fragment behind the footer click listener and appends
 * it to the list that fragment shows. onPreExecute locks the footer and shows the loading bar.
 * doInBackground hands off to loadMore, which fills the attendees field from AttendeeDao.
 * onPostExecute hands off to onLoadFinished, which reads that field on the main thread. That field
 * is the only hand-off between the two threads, and AsyncTask lets an instance execute just once,
 * so each page needs a new task.
 */
package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;

import java.util.List;

 /**
  * Loads the next page of 20 from the local store, starting after the rows already held.
  */
 class LoadMoreAttendeesTask extends AsyncTask<String, String, String> {
 /**
  * Written by loadMore on the background thread and read by onLoadFinished afterwards; AsyncTask
  * runs the two in that order, so no lock is used.
  */
 private List<AttendeeBean> attendees ;
final AttendeeFooterClickListener clickListener;

LoadMoreAttendeesTask(AttendeeFooterClickListener listener) {
	this.clickListener = listener ;
}

protected String loadMore(String...params) {
	// Runs on a background thread. The offset is the current count: 40 held rows read rows 40 to
	// 59.
	attendees = AttendeeDao.getInstance().queryPage(clickListener.fragment.attendees == null ? 0 :clickListener.fragment. attendees.size(), 20, clickListener.fragment.event.getEventId());
	return null ;
}  

/**
 * Runs on the main thread. It re-enables the footer, then disables it again when the page comes
 * back empty.
 */
protected void onLoadFinished(String result) { 
	// Restoring the footer before the size check means the non-empty branch needs no step of its
	// own to unlock it.
	clickListener.fragment.footerView.setClickable(true); 
	clickListener.fragment.loadingBar.setVisibility(View.GONE);
	clickListener.fragment.footerText.setText(R.string.load_more_msg);
	if(attendees.size() == 0) {
		Toast.makeText(clickListener.fragment.getActivity(), clickListener.fragment.getString(R.string.load_more_end), Toast.LENGTH_SHORT).show();
		clickListener.fragment.footerText.setText("The  End");
		clickListener.fragment.footerView.setClickable(false);
	}else{
		if(attendees != null && attendees.size() > 0) {
			// Appending to the fragment's own list also moves the offset that the next loadMore
			// reads from its size: 20 added to 40 makes the next query start at 60.
			clickListener.fragment.attendees.addAll(attendees);
			clickListener.fragment.showAttendees(clickListener.fragment.attendees);
		}
		super.onPostExecute(result);
	}
}

@Override
protected void onPreExecute() { 
	// The footer stays unclickable while loading, so a second tap cannot start another page.
	clickListener.fragment.footerView.setClickable(false);
	clickListener.fragment.loadingBar.setVisibility(View.VISIBLE); 
	clickListener.fragment.footerText.setText(R.string.loading_msg);
	super.onPreExecute();
} 
@Override
protected String doInBackground(String...params) {
	return loadMore(params);
}
@Override
protected void onPostExecute(String result) {
	onLoadFinished(result);
}

		  
}
