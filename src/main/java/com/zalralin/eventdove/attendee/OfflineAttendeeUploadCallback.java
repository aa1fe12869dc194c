/*
 * Finishes one queued offline check-in upload. Success removes that attendee's stored record, and
 * failure posts message 7 so the settings screen shows a sync-failure toast.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.task.TaskCallback;

class OfflineAttendeeUploadCallback implements TaskCallback {
    final SettingsFragment fragment;
    final OfflineAttendeeBean attendee;

    OfflineAttendeeUploadCallback(SettingsFragment fragment, OfflineAttendeeBean bean) {
        this.fragment = fragment;
        this.attendee = bean;
    }

    @Override
    public void onSuccess() {
        // Only successful uploads are deleted, so failed records stay in OfflineAttendeeDao and
        // the next syncOfflineAttendees call sends them again.
        OfflineAttendeeDao.getInstance().delete(attendee);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(7);
    }
}
