package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.OfflineAttendeeContract;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.ui.common.EventDoveApp;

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
        EventDoveApp.getAppContext().getContentResolver().delete(OfflineAttendeeContract.CONTENT_URI,
                "eventId=? AND barcode=? AND status=?", new String[] {
                    bean.getEventId(), bean.getBarcode(), bean.getStatus() + ""
                });
    }

    @Override
    public void onFailed() {
        // offline data upload failed
        activity.handler.sendEmptyMessage(7);
    }

}
