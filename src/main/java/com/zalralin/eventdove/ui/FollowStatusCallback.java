/*
 * Carries a FollowStatusRequest's outcome back to EventAttendeeDetailActivity: each outcome writes
 * the request's follow flag into the activity's followed field and then signals the activity's
 * handler with a code.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.FollowStatusRequest;
import com.zalralin.eventdove.task.TaskCallback;

/**
 * Both outcomes copy the follow state into the activity. The handler then receives what 0 on
 * success and 1 on failure.
 */
class FollowStatusCallback implements TaskCallback {

    final EventAttendeeDetailActivity activity;

    final FollowStatusRequest request;

    FollowStatusCallback(EventAttendeeDetailActivity activity, FollowStatusRequest followRequest) {
        this.activity = activity;
        request = followRequest;
    }

    @Override
    public void onSuccess() {
        activity.followed = request.isFollowed();
        // The field is set before the message is queued, so the handler case that reads followed
        // sees the new value.
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed() {
        activity.followed = request.isFollowed();
        activity.handler.sendEmptyMessage(1);
    }

}
