/*
 * Toggles an attendee's check-in from its row button. It calls AttendeeAdapter.checkInOrOut with
 * the attendee's barcode, a flag chosen from the current state, and the row position.
 */
package com.zalralin.eventdove.adapter;

import android.view.View;

import com.zalralin.eventdove.bean.AttendeeBean;

class CheckInClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean     attendee;
    final int               position;

    CheckInClickListener(AttendeeAdapter adapter, AttendeeBean attendee, int position) {
        this.adapter = adapter;
        this.attendee = attendee;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only CHECK_OUT sends 1; every other check-in value sends 0.
        if (attendee.getCheckIn() == AttendeeBean.CHECK_OUT) {
            adapter.checkInOrOut(attendee.getBarcode(), 1, position);
        } else {
            adapter.checkInOrOut(attendee.getBarcode(), 0, position);
        }
    }
}
