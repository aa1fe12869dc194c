package com.zalralin.eventdove.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;

class CallClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean attendee;

    CallClickListener(AttendeeAdapter adapter, AttendeeBean attendee) {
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
        Button callButton = (Button) view.findViewById(R.id.actionButton);
        // The number goes to adapter.sendSms with an empty message body.
        adapter.sendSms(attendee.getCellphone(), "");
    }
}
