/*
 * Turns the numbered messages posted by the settings callbacks into UI on the main thread. Codes 1
 * to 3 end a version check, 4 and 5 end an APK download, and 6 and 7 report the offline check-in
 * upload. Unknown codes reach only the default Handler handling.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.common.DialogHelper;

import java.io.File;

class SettingsHandler extends Handler {
    final SettingsFragment fragment;

    SettingsHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Object dataObj = msg.obj;
        switch (msg.what) {
            case 1:
                // msg.obj is the download URL from VersionCheckCallback; the confirm button passes
                // it to ApkDownloadClickListener, which starts the download.
                DialogHelper.showDialog(fragment.getActivity(), R.string.version_title, R.string.version_content, R.string.confirm_update, new ApkDownloadClickListener(this, dataObj),
                        R.string.update_cancel, new UpdateDismissClickListener(this), new UpdateDismissCancelListener(this)).show();
                break;
            case 2:
                Toast.makeText(fragment.getActivity(), R.string.latest_version, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(fragment.getActivity(), R.string.check_update_failed, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                fragment.dismissProgressDialog();
                // The progress dialog closes first, then msg.obj, the File attached by
                // ApkDownloadCallback, is handed to the installer.
                fragment.installApk((File) msg.obj);
                break;
            case 5:
                DialogHelper.showDialog(fragment.getActivity(), R.string.dialog_title1, R.string.downloading_failed, R.string.ok_button, new ErrorDismissClickListener(this),
                        new ErrorCancelListener(this)).show();
                // Unlike case 4, the progress dialog is closed only after the error dialog has
                // been shown.
                fragment.dismissProgressDialog();
                break;
            case 6:
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_sync_success), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_sync_fail), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
