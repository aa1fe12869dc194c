/*
 * Loads another page when the friends list comes to rest with its last row visible and the list
 * not yet marked ended. The fetch runs inside the scroll callback, on the thread that delivers it,
 * then code 23 is posted. The handler then decides between showing "no more" and appending through
 * code 2 or 17.
 */
package com.zalralin.eventdove.ui;

import android.widget.AbsListView;

import com.zalralin.eventdove.api.UsersTask;

import java.text.MessageFormat;

class InviteScrollListener implements AbsListView.OnScrollListener {

    final InviteFriendsActivity activity;

    InviteScrollListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {

    }

    /**
     * 加载下一页的好友
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A page is loaded only when scrolling has stopped and the last row is visible. For
        // example, with 20 rows the last visible position must be 19.
        if (scrollState == SCROLL_STATE_IDLE
            && view.getLastVisiblePosition() == view.getCount() - 1
            && !activity.listEnded) {

            if (activity.currentTab == 0) { // weibo friends

                // Requests ask for 10 mutual friends per page, with the page number advanced
                // before the call.
                activity.weiboPage++;
                UsersTask task = new UsersTask(
                    MessageFormat.format("https://api.weibo.com/2/friendships/friends/bilateral.json?access_token={0}&uid={1}&sort=0&count=10&page={2}",
                        activity.user.getSina_token(), activity.user.getSina_uid(),
                        activity.weiboPage));
                // On any exception the page is stepped back and left null, so the list is not
                // ended, and 3 re-enables the tab.
                try {
                    task.execute();
                    activity.linkedInFriends = task.getUsers();

                } catch (Exception e) {
                    activity.weiboPage--;
                    activity.linkedInFriends = null;
                    activity.handler.sendEmptyMessage(3);
                }

            } else if (activity.currentTab == 1) { // linkedin connections

                // The LinkedIn offset advances by 10 and is not rolled back on failure here.
                activity.linkedInStart += 10;
                activity.loadLinkedInConnections(activity.linkedInStart);

            }
            // Code 23 is sent whichever tab is active, even after a failed fetch. A null list
            // makes the handler skip both the toast and the append.
            activity.handler.sendEmptyMessage(23);
        }
    }

}
