/*
 * Confirm-button handler of the new-version prompt: it takes the value carried by message 1 as the
 * APK URL, shows progress, and queues an ApkDownloadRequest on TaskManager's serial runner with an
 * UploadCallback that posts the outcome.
 */
package com.zalralin.eventdove.ui;

import android.content.DialogInterface;

import com.zalralin.eventdove.api.ApkDownloadRequest;
import com.zalralin.eventdove.task.TaskManager;

class UploadConfirmListener implements DialogInterface.OnClickListener {

    final MainMessageHandler parent;

    final Object value;

    UploadConfirmListener(MainMessageHandler parent, Object value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Throws ClassCastException unless message 1 carried a String.
        String apkUrl = (String) value;

        parent.activity.showProgress();
        ApkDownloadRequest request = new ApkDownloadRequest(apkUrl);
        TaskManager.getInstance().runSerial(request, new UploadCallback(this, request));
    }
}
