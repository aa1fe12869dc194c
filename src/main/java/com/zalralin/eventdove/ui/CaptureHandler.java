package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;

import com.zalralin.eventdove.R;

/**
 * Message 1 carries a check-in result with the status in arg1, and 2 is a network error. Message 3
 * only resumes scanning, and 4 runs checkInBarcode.
 */
class CaptureHandler extends Handler {
    final CaptureActivity activity;

    CaptureHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Status 0 is checked in, 1 (and 2) already checked in and 3 an unknown code, as the
                // server and AttendeeDao.checkIn answer. Only 0 passes false, and other values show
                // nothing but still restart scanning.
                switch (message.arg1) {
                    case 0:
                        activity.showStatus(activity.getString(R.string.check_status_user_ok), false);
                        break;
                    case 1:
                        activity.showStatus(
                                activity.getString(R.string.check_status_duplicated), true);
                        break;
                    case 2:
                        activity.showStatus(activity.getString(R.string.check_status_duplicated),
                                true);
                        break;
                    case 3:
                        activity.showStatus(activity.getString(R.string.check_status_failed),
                                true);
                        break;
                }

                activity.restartScanning();
                break;
            case 2:
                activity.restartScanning();
                activity.showStatus(activity.getString(R.string.check_status_network_error), true);
                break;
            case 3:
                activity.restartScanning();
                break;
            case 4:
                activity.checkInBarcode();
                break;
        }
    }

}
