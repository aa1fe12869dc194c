/*
 * Click handler bound to one attendee: it hands that attendee's cellphone to the adapter's sendSms
 * or, for an empty number, shows a short toast on the adapter's activity.
 */
package com.zalralin.eventdove.adapter;

import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.bean.AttendeeBean;

class SmsClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean attendee;

    /**
     * The attendee is fixed here, so a rebound row needs a new listener.
     */
    SmsClickListener(AttendeeAdapter adapter, AttendeeBean attendee) {
        this.adapter = adapter;
        this.attendee = attendee;
    }

    @Override
    public void onClick(View view) {
        // An empty cellphone only shows a no-number toast.
        if (attendee.getCellphone().equals("")) {
            Toast.makeText(adapter.activity, "无号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number goes to adapter.sendSms with an empty message body.
        adapter.sendSms(attendee.getCellphone(), "");
    }
}
