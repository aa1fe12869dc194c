/*
 * Loads the next page of the current tab when the footer is tapped. onPreExecute locks the footer
 * and shows loading; doInBackground advances the Weibo page or the LinkedIn offset and fetches;
 * onPostExecute unlocks the footer and decides between ending the list and appending. Results
 * travel through the activity's linkedInFriends and linkedInPersons fields, not through the task
 * result, which is always null. Appending is done by the handler, on code 2 for Weibo or 17 for
 * LinkedIn.
 */
package com.zalralin.eventdove.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.UsersTask;

import java.text.MessageFormat;

class FriendsLoadTask extends AsyncTask<String, Integer, String> {

    final FriendsLoadClickListener owner;

    FriendsLoadTask(FriendsLoadClickListener listener) {
        owner = listener;
    }

    @Override
    protected void onPreExecute() {
        owner.activity.footerView.setClickable(false);
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.activity.footerText.setText(R.string.infinite_list_loading);
        super.onPreExecute();
    }

    protected String fetchFriendsInBackground(String... params) {
        if (owner.activity.currentTab == 0) { // weibo friends

            // The page is advanced before the request and stepped back if it throws. For example,
            // page 2 becomes 3, and a failure returns it to 2, so the next tap asks for page 3
            // again.
            owner.activity.weiboPage++;
            UsersTask task = new UsersTask(
                MessageFormat.format("https://api.weibo.com/2/friendships/friends/bilateral.json?access_token={0}&uid={1}&sort=0&count=10&page={2}",
                    owner.activity.user.getSina_token(), owner.activity.user.getSina_uid(),
                    owner.activity.weiboPage));
            try {
                task.execute();
                owner.activity.linkedInFriends = task.getUsers();

            } catch (Exception e) {
                owner.activity.weiboPage--;
                // A null result tells onPostExecute to do nothing, and code 3 re-enables the Weibo
                // tab.
                owner.activity.linkedInFriends = null;
                owner.activity.handler.sendEmptyMessage(3);
            }

        } else if (owner.activity.currentTab == 1) { // linkedin connections

            // The LinkedIn offset moves in steps of 10 (0, 10, 20, and so on) and is not stepped
            // back here.
            owner.activity.linkedInStart += 10;
            owner.activity.loadLinkedInConnections(owner.activity.linkedInStart);

        }
        return null;
    }

    protected void handleFriendsResult(String result) {
        // The footer is unlocked and the spinner hidden before any result check, so this happens
        // on failure too.
        owner.activity.footerView.setClickable(true);
        owner.progressBar.setVisibility(View.GONE);
        owner.activity.footerText.setText(R.string.infinite_list_pull);

        super.onPostExecute(result);
        if (owner.activity.currentTab == 0) {
            // Null means the fetch failed. An empty page means there are no more friends, so a
            // toast is shown and the list is marked ended; a non-empty page is handed to the
            // handler to append.
            if (owner.activity.linkedInFriends != null) {
                if (owner.activity.linkedInFriends.size() == 0) {
                    Toast.makeText(owner.activity, owner.activity.getString(R.string.no_more),
                        Toast.LENGTH_SHORT).show();
                    owner.activity.markListEnded();
                } else {
                    owner.activity.handler.sendEmptyMessage(2);
                }
            }
        } else if (owner.activity.currentTab == 1) {
            if (owner.activity.linkedInPersons != null) {
                if (owner.activity.linkedInPersons.size() == 0) {
                    Toast.makeText(owner.activity, owner.activity.getString(R.string.no_more),
                        Toast.LENGTH_SHORT).show();
                    owner.activity.markListEnded();
                } else {
                    owner.activity.handler.sendEmptyMessage(17);
                }
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchFriendsInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleFriendsResult(result);
    }

}
