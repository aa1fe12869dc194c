/*
 * Handles the crash dialog's button: it tells the Umeng analytics agent the process is ending,
 * then exits the JVM with status 0. The dialog and the button index are not used.
 */
package com.zalralin.eventdove.crash;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class CrashDialogListener implements DialogInterface.OnClickListener {
    final CrashReportThread thread;

    CrashDialogListener(CrashReportThread thread) {
        this.thread = thread;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onKillProcess(thread.handler.context);
        System.exit(0);
    }
}
