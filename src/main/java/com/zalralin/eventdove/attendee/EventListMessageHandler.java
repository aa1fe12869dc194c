/*
 * Drives a MiniEventFragment's event list from messages posted by its loaders. It reads and writes
 * the fragment's events, cachedEvents, adapter, paging fields and footers. Each case but 4 first
 * ends the pull-refresh state and hides the fragment's views. A failed load falls back to the
 * database, then reuses the success path by posting 1.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.EventListAdapter;
import com.zalralin.eventdove.db.store.EventDao;

/**
 * Message codes: 1 shows events, 2 reloads the first page from the database after a failed load, 3
 * appends cachedEvents, 4 shows the empty view.
 */
class EventListMessageHandler extends Handler {
    final MiniEventFragment fragment;

    EventListMessageHandler(MiniEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that comes after the user switched tabs finds the fragment detached, with no
        // activity views to update.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                fragment.showLoadFooter();
                fragment.finishRefresh();
                fragment.hideAllViews();
                // First display, with no adapter yet. An empty list shows only the end footer. A
                // list shorter than pageSize also shows it, e.g. 7 events with pageSize 10, before
                // the adapter is attached.
                if (fragment.adapter == null) {
                    if (fragment.events.size() == 0) {
                        fragment.showEndFooter();
                        break;
                    }
                    if (fragment.events.size() < fragment.pageSize) {
                        fragment.showEndFooter();
                    }
                    fragment.adapter = new EventListAdapter(fragment.events, fragment.getActivity());
                    fragment.listView.setAdapter(fragment.adapter);
                    break;
                }
                // Later display, with an adapter already set. An empty list now shows the error
                // view too, while a non-empty one gets a new adapter.
                if (fragment.events.size() == 0) {
                    fragment.showEndFooter();
                    fragment.showErrorView();
                    break;
                } else {
                    fragment.adapter = new EventListAdapter(fragment.events, fragment.getActivity());
                    fragment.listView.setAdapter(fragment.adapter);
                    break;
                }
            case 2:
                fragment.finishRefresh();
                fragment.hideAllViews();
                Toast.makeText(fragment.getActivity(), R.string.load_data_failed, Toast.LENGTH_SHORT).show();
                // Paging restarts at index 0 before the local copy is read. Posting 1 then renders
                // it through the first-display or later-display branch above.
                fragment.pageIndex = 0;
                fragment.events = EventDao.getInstance().queryRange(fragment.pageIndex, fragment.pageSize);
                fragment.handler.sendEmptyMessage(1);
                break;
            case 3:
                fragment.finishRefresh();
                fragment.hideAllViews();
                fragment.events.addAll(fragment.cachedEvents);
                fragment.adapter = new EventListAdapter(fragment.events, fragment.getActivity());
                fragment.listView.setAdapter(fragment.adapter);
                // Selects the adapter count minus the appended batch. If the count equals the list
                // size, 20 old rows plus 10 new ones select position 20, the first new row.
                fragment.listView.setSelection(fragment.adapter.getCount() - fragment.cachedEvents.size());
                break;
            case 4:
                fragment.finishRefresh();
                fragment.showEmptyView();
                break;
            default:
                break;
        }
    }
}
