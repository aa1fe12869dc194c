/*
 * Same flow as ParallelTask, but used by the single-thread pool and with a debug log after each
 * outcome. Because the pool has only one worker, tasks run one at a time in submission order.
 */
package com.zalralin.eventdove.task;

import android.util.Log;

import com.zalralin.eventdove.api.ApiTask;

class SerialTask implements Runnable {
    final TaskManager manager;
    final ApiTask request;
    final TaskCallback callback;

    SerialTask(TaskManager manager, ApiTask request, TaskCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            request.execute();
            if (callback != null) {
                callback.onSuccess();
            }
            // The log comes after the callback, so a callback that blocks also delays this line.
            Log.d(TaskManager.TAG, "onSuccess()");
        } catch (Exception e) {
            Log.w(TaskManager.TAG, "", e);
            if (callback != null)
                callback.onFailed();
            Log.d(TaskManager.TAG, "onFailed()");
        }
    }
}
