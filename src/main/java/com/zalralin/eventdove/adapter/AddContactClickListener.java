/*
 * Click listener that passes one attendee's first name, last name, email and cellphone to
 * AttendeeAdapter.saveContact when the view is tapped.
 */
package com.zalralin.eventdove.adapter;

import android.view.View;

import com.zalralin.eventdove.bean.AttendeeBean;

class AddContactClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    /**
     * Fixed when the listener is built, so a click always uses the attendee bound at that time.
     */
    final AttendeeBean attendee;

    AddContactClickListener(AttendeeAdapter adapter, AttendeeBean attendee) {
        this.adapter = adapter;
        this.attendee = attendee;
    }

    @Override
    public void onClick(View view) {
        adapter.saveContact(attendee.getFirstName(), attendee.getLastName(), attendee.getEmail(), attendee.getCellphone());
    }
}
