/*
 * Carries sales totals for one event: total sales as a double, order count and a priceSign string,
 * each set by its own setter.
 */
package com.zalralin.eventdove.bean;

public class OfflineData {
    /**
     * The underscore in event_id carries into the accessors getEvent_id and setEvent_id, so
     * name-based mapping sees event_id.
     */
    private String event_id;
    private double totalSales;
    private int totalOrders;
    private String priceSign;

    public String getEvent_id() {
        return event_id;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public int getTotalOrders() {
        return totalOrders;
    }

    public double getTotalSales() {
        return totalSales;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setTotalOrders(int totalOrders) {
        this.totalOrders = totalOrders;
    }

    public void setTotalSales(double totalSales) {
        this.totalSales = totalSales;
    }
}
