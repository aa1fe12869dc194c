/*
 * Runs MainActivity's UI work by message code, and ignores every message once the referenced
 * activity has been collected. Codes 1–5 cover the app update: a prompt whose confirm button
 * starts the APK download, error alerts, and for code 4 hiding progress and installing the file.
 * Codes 6 and 7 show offline-upload toasts, 8 and 9 show or hide the unread badge, 16 and 17
 * toggle the sync tab, and 18 sets the push alias. Callbacks post these codes from background
 * work, so the view updates run on this handler's thread.
 */
package com.zalralin.eventdove.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.common.DialogHelper;

import java.io.File;
import java.lang.ref.WeakReference;

class MainMessageHandler extends Handler {

    final MainActivity activity;

    /**
     * Held weakly, so queued messages do not keep the referenced activity alive.
     */
    private final WeakReference<Activity> activityRef;

    public MainMessageHandler(MainActivity activity, Activity refActivity) {
        super();
        this.activity = activity;
        this.activityRef = new WeakReference<Activity>(refActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        System.out.println(msg);
        if (activityRef.get() != null) {
            // For message 1 this is the APK URL; UploadConfirmListener casts it to String when the
            // user confirms.
            Object data = msg.obj;
            switch (msg.what) {
                case 1: // new version found
                    // Confirming starts the download through UploadConfirmListener; the ignore
                    // button and cancelling only dismiss the prompt.
                    DialogHelper.createConfirmDialog(activity, R.string.dialog_title_upload,
                            R.string.dialog_message_upload, R.string.dialog_confirm_upload,
                            new UploadConfirmListener(this, data),
                            R.string.dialog_ignore_upload,
                            new ExitDismissClickListener(this),
                            new ExitDismissCancelListener(this)).show();
                    break;
                case 2: // new version check error
                    DialogHelper.createAlertDialog(activity, R.string.dialog_title_confirm,
                            R.string.dialog_message_newerror, R.string.dialog_button_cancel,
                            new CancelDismissClickListener(this),
                            new CancelNoopCancelListener(this)).show();
                    break;
                case 3: // no storage for the download
                    DialogHelper.createAlertDialog(activity, R.string.dialog_title_confirm,
                            R.string.dialog_message_nosdcard, R.string.dialog_button_cancel,
                            new ConfirmDismissClickListener(this),
                            new ConfirmNoopCancelListener(this)).show();
                    break;
                case 4: // new version downloaded
                    // msg.obj is the downloaded File that UploadCallback attached; progress is
                    // hidden before the installer opens.
                    activity.hideProgress();
                    activity.installApk((File) msg.obj);
                    break;
                case 5: // new version download failed
                    // The alert's button only dismisses it; hiding progress ends the download
                    // indicator shown on confirm.
                    DialogHelper.createAlertDialog(activity, R.string.dialog_title_confirm,
                            R.string.dialog_message_retry, R.string.dialog_button_cancel,
                            new RetryDismissClickListener(this),
                            new RetryNoopCancelListener(this)).show();
                    activity.hideProgress();
                    break;
                case 6:
                    Toast.makeText(activity, "上传离线数据成功", Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(activity, "上传离线数据失败", Toast.LENGTH_SHORT).show();
                    break;
                case 8: // show the unread badge
                    // msg.obj carries the non-zero unread count from MainBadgeCallback, printed as
                    // text, e.g. 3 becomes "3".
                    activity.badgeIconView.setVisibility(View.VISIBLE);
                    activity.messageCountView.setVisibility(View.VISIBLE);
                    activity.messageCountView.setText(msg.obj + "");
                    break;
                case 9: // hide the unread badge
                    // The count text is reset to "0" as well as hidden, so a later show never
                    // briefly displays a stale number.
                    activity.badgeIconView.setVisibility(View.GONE);
                    activity.messageCountView.setText("0");
                    activity.messageCountView.setVisibility(View.GONE);
                    break;
                // Codes 16 and 17 come from MainVisibilityCallback, depending on whether any
                // shared events were returned.
                case 16:
                    activity.syncTabLayout.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    activity.syncTabLayout.setVisibility(View.GONE);
                    break;
                case 18:
                    Log.d(activity.logTag, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(activity.getApplicationContext(),
                            (String) msg.obj + "",
                            null, activity);
                    break;
            }
            // Runs after the switch and only when the referenced activity is still present.
            super.handleMessage(msg);
        }
    }
}
