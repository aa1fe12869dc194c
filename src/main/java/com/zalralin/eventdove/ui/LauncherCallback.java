/*
 * Bridges the token-login task back to LauncherActivity: on success it copies the login flag and
 * state into the activity, then posts message 1; on failure it posts message 2.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.TokenLoginTask;
import com.zalralin.eventdove.task.TaskCallback;

class LauncherCallback implements TaskCallback {

    final LauncherActivity activity;

    final TokenLoginTask result;

    LauncherCallback(LauncherActivity activity, TokenLoginTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        // These fields are written before the message is posted, so LauncherHandler reads the
        // fresh values.
        activity.launchDone = result.isLoggedIn();
        activity.lastError = result.getState();
        // login check finished
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        // login check failed
        activity.handler.sendEmptyMessage(2);
    }
}
