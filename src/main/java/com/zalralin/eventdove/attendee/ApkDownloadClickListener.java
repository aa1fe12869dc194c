/*
 * Starts the APK download when the user confirms the update dialog. It shows a progress dialog
 * first, then hands the request to TaskManager with an ApkDownloadCallback that reports through
 * the same handler.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

import com.zalralin.eventdove.api.ApkDownloadRequest;
import com.zalralin.eventdove.task.TaskManager;

class ApkDownloadClickListener implements DialogInterface.OnClickListener {
    final SettingsHandler handler;
    final Object apkPath;

    ApkDownloadClickListener(SettingsHandler handler, Object apkPath) {
        this.handler = handler;
        this.apkPath = apkPath;
    }

    public void onClick(DialogInterface dialog, int which) {
        // apkPath is the msg.obj from SettingsHandler case 1, which VersionCheckCallback set to
        // the version URL string.
        String url = (String) apkPath;
        handler.fragment.showProgressDialog();
        ApkDownloadRequest request = new ApkDownloadRequest(url);
        TaskManager.getInstance().runSerial(request, new ApkDownloadCallback(this, request));
    }
}
