/*
 * Reports the APK download result to MainMessageHandler through the confirm listener's parent.
 * Success posts message 4 with the downloaded file as msg.obj, which hides progress and installs
 * it; failure posts message 5 for the download-failed alert.
 */
package com.zalralin.eventdove.ui;

import android.os.Message;

import com.zalralin.eventdove.api.ApkDownloadRequest;
import com.zalralin.eventdove.task.TaskCallback;

class UploadCallback implements TaskCallback {

    final UploadConfirmListener parent;

    final ApkDownloadRequest result;

    UploadCallback(UploadConfirmListener parent, ApkDownloadRequest result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        final Message m = Message.obtain();
        // new version downloaded
        m.what = 4;
        m.obj = result.getApkFile();
        parent.parent.sendMessage(m);
    }

    @Override
    public void onFailed() {
        // new version download failed
        parent.parent.sendEmptyMessage(5);
    }
}
