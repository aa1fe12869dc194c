/*
 * Runnable used by the parallel pool: it runs one ApiTask and then calls onSuccess, or, on any
 * Exception, logs it and calls onFailed. The callback runs on the pool thread and is skipped when
 * null.
 */
package com.zalralin.eventdove.task;

import android.util.Log;

import com.zalralin.eventdove.api.ApiTask;

class ParallelTask implements Runnable {
    final TaskManager manager;
    final ApiTask request;
    final TaskCallback callback;

    ParallelTask(TaskManager manager, ApiTask request, TaskCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            request.execute();
            if (callback != null)
                callback.onSuccess();
        } catch (Exception e) {
            Log.w(TaskManager.TAG, "", e);
            if (callback != null)
                callback.onFailed();
        }
    }
}
