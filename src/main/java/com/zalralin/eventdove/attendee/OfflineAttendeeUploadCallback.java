package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.OfflineAttendeeContract;
import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.ui.common.EventDoveApp;

class OfflineAttendeeUploadCallback implements TaskCallback {
    final SettingsFragment fragment;
    final OfflineAttendeeBean attendee;

    OfflineAttendeeUploadCallback(SettingsFragment fragment, OfflineAttendeeBean bean) {
        this.fragment = fragment;
        this.attendee = bean;
    }

    @Override
    public void onSuccess() {
        EventDoveApp.getAppContext().getContentResolver().delete(OfflineAttendeeContract.CONTENT_URI,
                "eventId=? AND barcode=? AND status=?", new String[] {
                    attendee.getEventId(), attendee.getBarcode(), attendee.getStatus() + ""
                });
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(7);
    }
}
