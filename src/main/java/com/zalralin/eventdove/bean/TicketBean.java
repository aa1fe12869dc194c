/*
 * Holds one bought ticket: ticket type id and name, barcode, QR code, buy time, attendee and order
 * ids, a check-in flag, a sold count, and username and tempPassword. Every field is set by its own
 * setter. toString prints a readable summary of part of these fields, under some labels that
 * differ from the field names.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class TicketBean implements Serializable {
    private String ticketId;
    private String ticketName;
    private String barcode;
    private String buyTime;
    private String qrCode;
    private String attendeeId;
    private String orderId;
    /**
     * checkIn is an int flag read as 0 until set; toString labels it checkStatus.
     */
    private int checkIn;
    private int soldCount;
    /**
     * tempPassword and username, like soldCount, are left out of toString, so logging the bean
     * does not print them.
     */
    private String tempPassword;
    private String username;

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public int getCheckIn() {
        return checkIn;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * toString labels this value qrContent, not qrCode.
     */
    public String getQrCode() {
        return qrCode;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getUsername() {
        return username;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCheckIn(int checkIn) {
        this.checkIn = checkIn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * A bean with only ticketId "7" set prints TicketBean{ticketId='7', ticketName='null', ...,
     * checkStatus=0}, because a null string joins as the text null.
     */
    @Override
    public String toString() {
        return "TicketBean{" +
                "ticketId='" + ticketId + '\'' +
                ", ticketName='" + ticketName + '\'' +
                ", barcode='" + barcode + '\'' +
                ", buyTime='" + buyTime + '\'' +
                ", qrContent='" + qrCode + '\'' +
                ", attendeeId='" + attendeeId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", checkStatus=" + checkIn +
                '}';
    }
}
