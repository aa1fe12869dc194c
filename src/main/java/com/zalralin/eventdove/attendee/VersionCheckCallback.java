/*
 * Decides whether to offer an update once the version check returns. It posts 1 with the download
 * URL when a newer version exists, 2 when the app is already current, and 3 when the request
 * failed.
 */
package com.zalralin.eventdove.attendee;

import android.os.Message;

import com.zalralin.eventdove.api.VersionCheckRequest;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.NetworkUtil;

class VersionCheckCallback implements TaskCallback {
    final SettingsFragment fragment;
    final VersionCheckRequest request;

    VersionCheckCallback(SettingsFragment fragment, VersionCheckRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        String versionUrl = request.getVersionUrl();
        request.getForceFlag();
        // Only a strictly greater server code counts: with 10 installed, a server code of 12 posts
        // 1, while a server code of 10 posts 2.
        if (request.getVersionCode() > NetworkUtil.getAppVersionCode()) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = versionUrl;
            fragment.handler.sendMessage(msg);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(3);
    }
}
