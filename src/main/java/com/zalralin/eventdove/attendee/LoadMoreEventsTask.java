/*
 * Runs one step of event paging for the fragment held by the click listener. The background step
 * advances the fragment's shared pageIndex and stores the queried range in its cachedEvents. The
 * main-thread step decides whether the footer shows the end and posts message 3 to the fragment's
 * handler when rows came back. The fragment's fields carry all state between the two steps.
 */
package com.zalralin.eventdove.attendee;

import android.os.AsyncTask;

import com.zalralin.eventdove.db.store.EventDao;

/**
 * Loads the next page of events from the local EventDao store, not the network.
 */
class LoadMoreEventsTask extends AsyncTask<String, Integer, String> {
    final LoadMoreClickListener owner;

    LoadMoreEventsTask(LoadMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... params) {
        // Moves the offset forward one page before querying, e.g. pageIndex 0 and pageSize 20
        // query from 20.
        owner.fragment.pageIndex = owner.fragment.pageIndex + owner.fragment.pageSize;
        // pageIndex has already moved by then, even when this query returns nothing, so each run
        // advances it by pageSize.
        owner.fragment.cachedEvents = EventDao.getInstance().queryRange(owner.fragment.pageIndex,
                owner.fragment.pageSize);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A null result changes nothing. An empty or short page shows the end footer; any
        // non-empty page also sends message 3.
        if (owner.fragment.cachedEvents != null) {
            if (owner.fragment.cachedEvents.size() == 0) {
                owner.fragment.showEndFooter();
            } else {
                // A short page, e.g. 7 of 20, means the range ran out: the end footer shows, yet
                // the 7 rows still go out through message 3.
                if (owner.fragment.cachedEvents.size() < owner.fragment.pageSize) {
                    owner.fragment.showEndFooter();
                }
                owner.fragment.handler.sendEmptyMessage(3);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
