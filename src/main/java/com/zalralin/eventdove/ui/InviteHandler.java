/*
 * Turns the message codes posted by the invite screen's callbacks, tasks and threads into UI
 * changes on InviteFriendsActivity. Data mostly travels through shared activity fields rather than
 * the message, so each field must be set before its code is sent. Only code 5 (return status) and
 * code 20 (request token) carry a payload in obj. Most list codes finish by making the tab that
 * was locked during loading clickable again. The bind codes 4 and 21 save the new credentials
 * through UserDao, reload the user to confirm the binding, and then start loading the first page
 * of friends.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.ContactsAdapter;
import com.zalralin.eventdove.adapter.LinkedInConnectionsAdapter;
import com.zalralin.eventdove.adapter.UserAdapter;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.open.LinkedInBrowserActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * Applies results posted by callbacks and tasks to the invite screen. It runs on the looper of the
 * thread that created it. Codes: 1/2/3 Weibo list, 4/5/6 binding, 9/17/18 LinkedIn list, 20/21
 * LinkedIn auth, 22/8 contacts, 23 next page.
 */
class InviteHandler extends Handler {

    final InviteFriendsActivity activity;

    InviteHandler(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // weibo friends
                // linkedInFriends holds the Weibo page just fetched. An empty first page ends the
                // list and keeps the current adapter.
                if (activity.linkedInFriends.size() == 0) {
                    activity.markListEnded();
                } else {
                    // The page is added to the accumulated weiboFriends, and a fresh UserAdapter
                    // is built over the whole list and set on the list view.
                    activity.weiboFriends.addAll(activity.linkedInFriends);
                    activity.weiboAdapter = new UserAdapter(activity, activity.weiboFriends, activity.event);
                    activity.friendsList.setAdapter(activity.weiboAdapter);
                }
                activity.weiboTab.setClickable(true);
                break;

            case 2: // append results
                if (activity.linkedInFriends.size() == 0) {
                    activity.markListEnded();
                } else {
                    // This code appends to the existing adapter, so it relies on weiboAdapter
                    // having been created by code 1.
                    activity.weiboAdapter.appendUsers(activity.linkedInFriends);
                }
                activity.weiboTab.setClickable(true);
                break;

            case 3: // failed
                activity.weiboTab.setClickable(true);
                break;
            case 4: // weibo bound
                Toast.makeText(activity, R.string.bind_success,
                        Toast.LENGTH_SHORT).show();
                // The token and uid come from static fields on the activity, set when Weibo
                // authorization completed.
                activity.user.setSina_token(InviteFriendsActivity.sinaAccessToken);
                activity.user.setSina_uid(InviteFriendsActivity.sinaUserId);
                activity.user.setSinaBound(1);
                activity.user.setSina_name(activity.sinaUserName);
                UserDao.getInstance().updateUser(activity.user);
                // The user is reloaded from UserDao rather than read from memory, so the layout
                // follows what was actually saved.
                if (UserDao.getInstance().loadUser().getSinaBound() == 1) {
                    // Paging restarts at page 1 with an empty list before the first load.
                    activity.weiboPage = 1;
                    activity.weiboFriends = new ArrayList<>();
                    activity.loadWeiboFriends(activity.weiboPage);
                    activity.bindPromptLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.bindPromptLayout.setVisibility(View.VISIBLE);
                    activity.actionButton
                            .setText(R.string.button_dobindding);
                    activity.contentLayout.setVisibility(View.GONE);
                }
                break;
            case 5: // bind failed
                // obj carries the bind request's return status. Its text "-2" selects bind_failed,
                // and any other status selects bind_fail; for example, status 3 shows bind_fail.
                if (msg.obj.toString().equals("-2")) {
                    Toast.makeText(activity, R.string.bind_failed,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.bind_fail,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Code 6 is posted when a bind task fails or the LinkedIn auth runnable throws.
            case 6:
                Toast.makeText(activity, R.string.bind_fail,
                        Toast.LENGTH_SHORT).show();
                break;
            case 8: // contacts failed
                activity.contactsTab.setClickable(true);
                break;

            case 9: // LinkedIn connections
                // linkedInPersons holds the first LinkedIn page; a non-empty page replaces the
                // list adapter.
                if (activity.linkedInPersons.size() == 0) {
                    activity.markListEnded();
                } else {
                    activity.linkedInAdapter = new LinkedInConnectionsAdapter(activity,
                        activity.linkedInPersons, activity.event);
                    activity.friendsList.setAdapter(activity.linkedInAdapter);
                }
                activity.linkedInTab.setClickable(true);
                break;

            case 17: // append results
                if (activity.linkedInPersons.size() == 0) {
                    activity.markListEnded();
                } else {
                    // Like code 2, this appends to an adapter that code 9 must already have
                    // created.
                    activity.linkedInAdapter.addPeople(activity.linkedInPersons);
                }
                activity.linkedInTab.setClickable(true);
                break;

            case 18:
                activity.linkedInTab.setClickable(true);
                break;

            case 21: // bind linkedin
                Toast.makeText(activity, R.string.bind_success, Toast.LENGTH_SHORT).show();
                // The auth runnable stores the LinkedIn results in these fields.
                activity.user.setLinkedin_token(activity.linkedInToken);
                activity.user.setLinkedin_uid(activity.linkedInUid);
                activity.user.setLinkedinBound(1);
                activity.user.setLinkedin_name(activity.linkedInName);
                activity.user.setLinkedin_secret(activity.linkedInSecret);
                UserDao.getInstance().updateUser(activity.user);

                if (UserDao.getInstance().loadUser().getLinkedinBound() == 1) {
                    activity.bindPromptLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);

                    // load friends
                    activity.linkedInPersons = new ArrayList<>();
                    activity.linkedInStart = 0;
                    new Thread(new LinkedInConnectionsRunnable(activity)).start();
                } else {
                    activity.bindPromptLayout.setVisibility(View.VISIBLE);
                    activity.actionButton.setText(R.string.button_dobind);
                    activity.contentLayout.setVisibility(View.GONE);
                }
                break;

            case 20: // browse to LinkedIn
                // obj must be a LinkedInRequestToken. It is kept on the activity so
                // LinkedInAuthRunnable can later exchange it, together with the verifier, for an
                // access token.
                activity.linkedInRequestToken = (LinkedInRequestToken) msg.obj;
                Bundle data = new Bundle();
                // The authorization URL is passed to the browser activity under the "url" key.
                data.putString("url", activity.linkedInRequestToken.getAuthorizationUrl());
                ActivityNavigator.startActivity(activity, LinkedInBrowserActivity.class, data);
                break;

            case 22: // update contacts data
                // Unlike the other list codes, there is no empty check here; the adapter is built
                // over whatever appContacts holds.
                activity.contactsAdapter = new ContactsAdapter(activity, activity.appContacts, activity.event);
                activity.friendsList.setAdapter(activity.contactsAdapter);
                activity.contactsTab.setClickable(true);
                break;

            case 23: // next page result
                // Posted by the scroll listener after its fetch, this repeats FriendsLoadTask's
                // result step. It forwards a non-empty page as 2 or 17 through the same handler,
                // so the append happens in a later message. Tabs other than 0 and 1 are ignored.
                if (activity.currentTab == 0) {
                    if (activity.linkedInFriends != null) {
                        if (activity.linkedInFriends.size() == 0) {
                            Toast.makeText(activity, activity.getString(R.string.no_more), Toast.LENGTH_SHORT).show();
                            activity.markListEnded();
                        } else {
                            activity.handler.sendEmptyMessage(2);
                        }
                    }
                } else if (activity.currentTab == 1) {
                    if (activity.linkedInPersons != null) {
                        if (activity.linkedInPersons.size() == 0) {
                            Toast.makeText(activity, activity.getString(R.string.no_more), Toast.LENGTH_SHORT).show();
                            activity.markListEnded();
                        } else {
                            activity.handler.sendEmptyMessage(17);
                        }
                    }
                }
                break;
        }
    }

}
