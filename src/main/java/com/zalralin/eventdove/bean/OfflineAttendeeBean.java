/*
 * Pairs a ticket barcode with its event id and an int status as a plain mutable holder; unlike
 * most beans in this package it is not Serializable.
 */
package com.zalralin.eventdove.bean;

public class OfflineAttendeeBean {
    private String barcode;
    private String eventId;
    private int status;

    public String getBarcode() {
        return barcode;
    }

    public String getEventId() {
        return eventId;
    }

    public int getStatus() {
        return status;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
