package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.task.TaskCallback;

/**
 * On success the uploaded offline attendee row is deleted; on failure it is left in place and
 * message 7 shows a toast.
 */
class OfflineUploadCallback implements TaskCallback {

    final MainActivity activity;

    final OfflineAttendeeBean bean;

    OfflineUploadCallback(MainActivity activity, OfflineAttendeeBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess() {
        OfflineAttendeeDao.getInstance().delete(bean);
    }

    @Override
    public void onFailed() {
        // offline data upload failed
        activity.handler.sendEmptyMessage(7);
    }

}
