/*
 * Opens EventAttendeeDetailActivity for one attendee through ActivityNavigator. The Bundle carries
 * the attendee as a Serializable, the adapter's event id and type 1.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.ui.EventAttendeeDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class AttendeeDetailClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean     attendee;

    AttendeeDetailClickListener(AttendeeAdapter adapter, AttendeeBean attendee) {
        this.adapter = adapter;
        this.attendee = attendee;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        data.putSerializable("attendee", attendee);
        // Type 1 here differs from the 0 that AttendeeRowClickListener sends when the row itself
        // is tapped.
        data.putInt("type", 1);
        data.putString("eventId", adapter.eventId);
        ActivityNavigator.startActivity(adapter.activity, EventAttendeeDetailActivity.class, data);
    }
}
