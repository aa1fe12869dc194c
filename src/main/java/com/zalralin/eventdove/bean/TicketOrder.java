/*
 * Holds sales figures for one ticket type: counts sold overall and today, count left, unit price,
 * total income, amount sold today and an end time string. Each value has its own setter and
 * nothing here derives one from another, so leftCount is not computed from soldCount and
 * totalTicketIncome need not equal soldCount times unitPrice; callers must fill them consistently.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class TicketOrder implements Serializable {
    private String ticketId;
    private String ticketName;
    /**
     * soldTodayCount is a ticket count, while totalSoldToday is a double amount; their names are
     * close, so check which one is needed.
     */
    private int soldTodayCount;
    private int leftCount;
    private int soldCount;
    private String priceSign;
    private double unitPrice;
    private double totalTicketIncome;
    private String endTime;
    private double totalSoldToday;

    public String getEndTime() {
        return endTime;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getSoldTodayCount() {
        return soldTodayCount;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public double getTotalSoldToday() {
        return totalSoldToday;
    }

    public double getTotalTicketIncome() {
        return totalTicketIncome;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setSoldTodayCount(int soldTodayCount) {
        this.soldTodayCount = soldTodayCount;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTotalSoldToday(double totalSoldToday) {
        this.totalSoldToday = totalSoldToday;
    }

    public void setTotalTicketIncome(double totalTicketIncome) {
        this.totalTicketIncome = totalTicketIncome;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
