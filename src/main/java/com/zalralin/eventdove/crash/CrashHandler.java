/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it writes the
 * stack trace to a log file, then starts a CrashReportThread that reports the trace and shows a
 * dialog. init must run first, because it sets the context that the report thread reads.
 */
package com.zalralin.eventdove.crash;

import android.content.Context;

import com.zalralin.eventdove.util.LogFileWriter;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常捕获类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MeetHub::" + CrashHandler.class.getSimpleName();

    private static CrashHandler instance = new CrashHandler();

    Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // The existing default handler is captured before this instance replaces it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String errStr = sw.toString();

        // The log is written before the report thread starts, so the trace is already on disk when
        // the dialog code runs.
        LogFileWriter.getInstance(TAG).writeMessage("" + errStr);

        CrashReportThread thd = new CrashReportThread(this, errStr);
        thd.start();
    }
}
