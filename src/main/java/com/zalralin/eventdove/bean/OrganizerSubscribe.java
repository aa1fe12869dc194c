/*
 * Holds an organizer's profile (id, name, description, logo, domain, website and tab name), two
 * switch strings and that organizer's list of MiniEvent beans. Serializing it also serializes
 * every MiniEvent in the list. setMiniEvents keeps the caller's list and getMiniEvents returns
 * that same object, so a change made by either side is seen by both.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizerSubscribe implements Serializable {
    private String domainName;
    private String organizerDesc;
    /**
     * organizerId is an int here while MiniEvent keeps organizerId as a String, so matching them
     * needs conversion.
     */
    private int organizerId;
    private String logoUrl;
    private String organizerName;
    private String tabName;
    /**
     * customSwitch and weiBoSwitch are strings, not booleans; their on and off values are chosen
     * by callers, and both are null until set.
     */
    private String customSwitch;
    private String webSiteUrl;
    private String weiBoSwitch;
    /**
     * Null until setMiniEvents is called, so callers must check before iterating.
     */
    private List<MiniEvent> miniEvents;

    public String getCustomSwitch() {
        return customSwitch;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<MiniEvent> getMiniEvents() {
        return miniEvents;
    }

    public String getOrganizerDesc() {
        return organizerDesc;
    }

    public int getOrganizerId() {
        return organizerId;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public String getTabName() {
        return tabName;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public String getWeiBoSwitch() {
        return weiBoSwitch;
    }

    public void setCustomSwitch(String customSwitch) {
        this.customSwitch = customSwitch;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMiniEvents(List<MiniEvent> miniEvents) {
        this.miniEvents = miniEvents;
    }

    public void setOrganizerDesc(String organizerDesc) {
        this.organizerDesc = organizerDesc;
    }

    public void setOrganizerId(int organizerId) {
        this.organizerId = organizerId;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public void setWeiBoSwitch(String weiBoSwitch) {
        this.weiBoSwitch = weiBoSwitch;
    }


}
