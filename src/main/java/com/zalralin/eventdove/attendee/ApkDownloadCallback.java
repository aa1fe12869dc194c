/*
 * Reports the end of an APK download back to the settings screen through the handler of the
 * listener that started it. Message 4 carries the downloaded file, and message 5 signals failure.
 */
package com.zalralin.eventdove.attendee;

import android.os.Message;

import com.zalralin.eventdove.api.ApkDownloadRequest;
import com.zalralin.eventdove.task.TaskCallback;

class ApkDownloadCallback implements TaskCallback {
    final ApkDownloadClickListener parent;
    final ApkDownloadRequest request;

    ApkDownloadCallback(ApkDownloadClickListener parent, ApkDownloadRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        Message msg = Message.obtain();
        msg.what = 4;
        // The file is read only after the task has succeeded. SettingsHandler case 4 casts this
        // object back to File and installs it.
        msg.obj = request.getApkFile();
        parent.handler.sendMessage(msg);
    }

    @Override
    public void onFailed() {
        parent.handler.sendEmptyMessage(5);
    }
}
