/*
 * Holds one event's summary as a serializable bean: id, title, start and end times, counts,
 * income, publishing and attendee status, images, address, location and organizer fields. Identity
 * is by eventId alone, so equals and hashCode agree on it, and hash-based collections treat two
 * instances with the same id as one whatever their other fields hold. MiniEventComparator orders
 * these beans by eventTime. toString yields only the title.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class MiniEvent implements Serializable {

    private String eventId;
    private String eventTitle;
    private String eventEndtime;
    private int regCount;               // 注册人数
    private int attendeeCount;          // 参加人数
    /**
     * income and totalFee are separate doubles; nothing here derives one from the other or from
     * regCount.
     */
    private double income;               //总收入
    private int pubStatus;
    private String eventTime;
    private String advertIcon;          //活动封面
    private String logoUrl;             //icon图标
    private String summary;             //活动概要
    private int attendeeStatus;
    private String brief;               //活动的简短描述
    private String eventAddress;        //活动的地址
    private double totalFee;
    private String organizerName;       //主办方名称
    private String organizerId;         //主办方id
    /**
     * owner, role and ticketCount are set to 0 explicitly, which is also the int default, so every
     * constructor leaves them at zero.
     */
    private int owner = 0;
    private int role = 0;
    private int ticketCount = 0;
    private String ownerEmail;
    private String subdomainName;
    private String priceSign;
    private String topic;
    /**
     * lat and lng are kept as strings, so callers must parse them before any arithmetic.
     */
    private String lat;
    private String lng;
    private String bannerUrl;

    /**
     * Leaves every reference field null and every number 0, for setter-based filling.
     */
    public MiniEvent() {
    }

    /**
     * Sets only id and title; all other fields keep their defaults (null or 0).
     */
    public MiniEvent(String eventId, String eventTitle) {
        this.eventId = eventId;
        this.eventTitle = eventTitle;
    }

    /**
     * Fills id, title, both counts, income, start time and status; end time, address, images and
     * organizer fields stay null.
     */
    public MiniEvent(String eventId, String eventTitle, int registerCount, int attendeeCount, double income, String eventTime, Short status) {
        this.eventId = eventId;
        this.eventTitle = eventTitle;
        regCount = registerCount;
        this.attendeeCount = attendeeCount;
        this.eventTime = eventTime;
        this.income = income;
        this.eventTime = eventTime;

        // status is a Short auto-unboxed into the int field, so a null status throws
        // NullPointerException; status 2 gives getPubStatus() 2.
        pubStatus = status;

    }

    /**
     * Compares only eventId: two beans with id "42" are equal even if titles differ, and two beans
     * with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MiniEvent)) return false;
        MiniEvent miniEvent = (MiniEvent) o;
        return eventId == null ? miniEvent.eventId == null : eventId.equals(miniEvent.eventId);
    }

    /**
     * Returns 0 for a null id, matching equals, which treats null ids as equal; change both
     * together if identity changes.
     */
    @Override
    public int hashCode() {
        return eventId == null ? 0 : eventId.hashCode();
    }

    public String getAdvertIcon() {
        return advertIcon;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public int getAttendeeStatus() {
        return attendeeStatus;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBrief() {
        return brief;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getEventEndtime() {
        return eventEndtime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public double getIncome() {
        return income;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public int getOwner() {
        return owner;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public int getPubStatus() {
        return pubStatus;
    }

    public int getRegCount() {
        return regCount;
    }

    public int getRole() {
        return role;
    }

    public String getSubdomainName() {
        return subdomainName;
    }

    public String getSummary() {
        return summary;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public String getTopic() {
        return topic;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setAdvertIcon(String advertIcon) {
        this.advertIcon = advertIcon;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setAttendeeStatus(int attendeeStatus) {
        this.attendeeStatus = attendeeStatus;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public void setEventEndtime(String eventEndtime) {
        this.eventEndtime = eventEndtime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setPubStatus(int pubStatus) {
        this.pubStatus = pubStatus;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSubdomainName(String subdomainName) {
        this.subdomainName = subdomainName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Returns only the title, or null if none was set.
     */
    @Override
    public String toString() {
        return eventTitle;
    }
}
