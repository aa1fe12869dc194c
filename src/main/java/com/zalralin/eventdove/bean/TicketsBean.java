/*
 * Pairs one MiniEvent with one AttendeeBean in a serializable holder; the accessor names
 * (getMiniEvent, getAttendeeBean) differ from the field names (event, mobileAttendee), so
 * field-based and getter-based mapping see different property names.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class TicketsBean implements Serializable {
    private MiniEvent event;
    private AttendeeBean mobileAttendee;

    public AttendeeBean getAttendeeBean() {
        return mobileAttendee;
    }

    public MiniEvent getMiniEvent() {
        return event;
    }

    public void setAttendeeBean(AttendeeBean attendeeBean) {
        mobileAttendee = attendeeBean;
    }

    public void setMiniEvent(MiniEvent miniEvent) {
        event = miniEvent;
    }
}
