/*
 * Describes one ticket type on sale: id, name, unit price, fee, total and sold counts, sale
 * window, description, price sign, member and audit flags, and a status code. The STATUS constants
 * give codes 0 through 4; a fresh bean reads status 0, the same as STATUS_NOT_BEGIN. Sale times
 * are strings and money values are doubles, and every field is set separately.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class SignTicket implements Serializable {

    public static final int STATUS_NOT_BEGIN = 0; // 未开始
    public static final int STATUS_ING = 1;   // 进行中
    public static final int STATUS_PAUSE = 2; // 暂停销售
    public static final int STATUS_SOLD_OUT = 3;//售完
    public static final int STATUS_EVENTS_END = 4;//活动结束


    private String ticketId;
    private String ticketName;
    /**
     * unitPrice and fee are kept apart; nothing here adds them or checks one against the other.
     */
    private double unitPrice;
    /**
     * Not checked against the STATUS constants, so setStatus accepts any int, such as 7.
     */
    private int status;
    private double fee;
    private int totalCount;
    private int soldCount;
    /**
     * beginTime and endTime are strings; any test of whether sales are open must parse them, as
     * this class compares nothing.
     */
    private String beginTime;
    private String endTime;
    private String priceSign;
    private String ticketDesc;
    /**
     * memberTicket and needAudit are int flags; which values mean yes is not fixed here, and both
     * read 0 until set.
     */
    private int memberTicket;
    private int needAudit;
    /**
     * totalCount, soldCount and availableCount are each set separately. Nothing keeps availableCount
     * equal to totalCount minus soldCount; for example, totalCount 100 and soldCount 40 need not
     * give 60.
     */
    private int availableCount;

    public int getAvailableCount() {
        return availableCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getFee() {
        return fee;
    }

    public int getMemberTicket() {
        return memberTicket;
    }

    public int getNeedAudit() {
        return needAudit;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setMemberTicket(int memberTicket) {
        this.memberTicket = memberTicket;
    }

    public void setNeedAudit(int needAudit) {
        this.needAudit = needAudit;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketDesc(String ticketDesc) {
        this.ticketDesc = ticketDesc;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
