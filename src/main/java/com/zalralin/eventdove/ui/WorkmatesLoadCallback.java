/*
 * Passes a worker list request's outcome to the workmates handler. On success it stores the
 * workers before sending code 1, which reads them; on failure it sends code 2 and leaves
 * activity.workers untouched.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.WorkerListRequest;
import com.zalralin.eventdove.task.TaskCallback;

class WorkmatesLoadCallback implements TaskCallback {
    final WorkmatesActivity activity;
    final WorkerListRequest request;

    WorkmatesLoadCallback(WorkmatesActivity activity, WorkerListRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        activity.workers = request.getWorkers();
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        // 加载同事列表失败
        activity.handler.sendEmptyMessage(2);
    }
}
