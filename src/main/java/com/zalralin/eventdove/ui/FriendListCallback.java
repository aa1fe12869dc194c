/*
 * Callback for the first Weibo friends request. On success it stores the fetched users in
 * linkedInFriends before posting 1, so the handler appends them to weiboFriends and installs a new
 * adapter. On failure it posts 3, which re-enables the Weibo tab.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.UsersTask;
import com.zalralin.eventdove.task.TaskCallback;

class FriendListCallback implements TaskCallback {

    final InviteFriendsActivity activity;

    final UsersTask request;

    FriendListCallback(InviteFriendsActivity activity, UsersTask usersTask) {
        this.activity = activity;
        request = usersTask;
    }

    @Override
    public void onSuccess() {
        activity.linkedInFriends = request.getUsers();
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(3);
    }

}
