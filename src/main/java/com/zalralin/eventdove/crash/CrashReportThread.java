/*
 * Runs after a crash on its own thread, which it gives a Looper so an AlertDialog can be built and
 * shown off the main thread. It sends the stack trace to Umeng, then shows a dialog that cannot be
 * cancelled and whose single button is wired to CrashDialogListener. It then loops so the dialog
 * stays live until that button ends the process.
 */
package com.zalralin.eventdove.crash;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.WindowManager;

import com.zalralin.eventdove.R;
import com.umeng.analytics.MobclickAgent;

class CrashReportThread extends Thread {
    final CrashHandler handler;
    final String stackTrace;

    CrashReportThread(CrashHandler handler, String stackTrace) {
        this.handler = handler;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        Looper.prepare();

        MobclickAgent.reportError(handler.context, stackTrace);

        AlertDialog errDialog = new AlertDialog.Builder(handler.context)
                .setTitle(handler.context.getString(R.string.system_failed_title))
                .setCancelable(false)
                .setMessage(handler.context.getString(R.string.system_failed_msg))
                .setNeutralButton(handler.context.getString(R.string.button_ok), new CrashDialogListener(this))
                .create();
        // The system-alert window type lets the dialog appear without an activity window; on
        // Android this window type requires the overlay permission.
        errDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        errDialog.show();

        // loop() blocks, so this thread runs until the process exits.
        Looper.loop();
    }
}
