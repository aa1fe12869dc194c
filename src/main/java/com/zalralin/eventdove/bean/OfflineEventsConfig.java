/*
 * Records for one event a total count and an update time kept as a string; nothing here parses or
 * compares that time, so its format is up to callers.
 */
package com.zalralin.eventdove.bean;

public class OfflineEventsConfig {
    private String eventId;
    private int totalCount;
    private String updateTime;

    public String getEventId() {
        return eventId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
