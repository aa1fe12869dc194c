/*
 * Records the index of the last visible list row on each scroll event, and compares it with the
 * final row index when scrolling comes to rest.
 */
package com.zalralin.eventdove.ui;

import android.widget.AbsListView;

class MessageListScrollListener implements AbsListView.OnScrollListener {
    final UserMessagesActivity activity;
    int lastVisibleItem;

    MessageListScrollListener(UserMessagesActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with the first visible row at 10 and 6 rows showing, the last visible row is
        // 15.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE, so the test holds only when the list has stopped with its
        // last row on screen.
        if (scrollState == 0 && this.lastVisibleItem == view.getCount() - 1) {
        }
    }
}
