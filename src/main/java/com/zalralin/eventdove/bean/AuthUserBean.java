/*
 * Carries a signed-in user's profile, session token and related event data as a plain bean, with
 * each getter returning just what its setter stored. Unlike AttendeeBean and BaseEvent, it does
 * not implement Serializable. Several fields hold ids or titles packed into single strings, next
 * to separate MiniEvent and ThirdPartyBean lists, and no method keeps the string and list forms
 * consistent. A fresh instance has both booleans false and loginId 0 until setters run.
 */
package com.zalralin.eventdove.bean;

import java.util.List;

public class AuthUserBean {

	private String avatar;
	
	private String username;
	
	private String firstName;
	
	private String lastName;
	
	private String userIcon;
	
	private String cellphone;
	
	private String locale;
	
	private String state;
	
	/**
	 * The expiry is a String that this class never parses or compares, so its format is whatever
	 * the caller supplies.
	 */
	private String autoLoginExpireTime;
	
	/**
	 * Titles are packed into one string with no format enforced here; orgEventList holds the
	 * structured form separately.
	 */
	private String orgEventTitles;
	
	private String pdataUserCompany;
	
	private String pdataUserTitle;
	
	private String groupBrief;
	
	/**
	 * The token is stored as given, and no method here clears it, so it stays in memory for the
	 * life of the instance.
	 */
	private String token;
	
	/**
	 * Both list setters store the reference they are given, and a list that was never set reads
	 * back as null.
	 */
	private List<ThirdPartyBean> weiboManagerList; 
	
	private List<MiniEvent> orgEventList;
	
	private String viewName;
	
	/**
	 * Like orgEventIds and greenBoothOwnerIds, this packs several ids into one string; any
	 * splitting is left to the caller.
	 */
	private String joinedEventIds;
	
	private String orgEventIds;
	
	private String greenBoothOwnerIds;
			
	/**
	 * Both flags default to false, so a newly built bean reports no login until
	 * setLoginStatus(true) is called.
	 */
	private boolean loginStatus = false;
	
	private boolean eventdoveUser = false;
	
	/**
	 * Defaults to 0, whereas AttendeeBean.loginId defaults to 1.
	 */
	private int loginId;
	
	public String getAutoLoginExpireTime() {
		return autoLoginExpireTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCellphone() {
		return cellphone;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGreenBoothOwnerIds() {
		return greenBoothOwnerIds;
	}

	public String getGroupBrief() {
		return groupBrief;
	}

	public String getJoinedEventIds() {
		return joinedEventIds;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLocale() {
		return locale;
	}

	public int getLoginId() {
		return loginId;
	}

	public String getOrgEventIds() {
		return orgEventIds;
	}
	
	public List<MiniEvent> getOrgEventList() {
		return orgEventList;
	}

	public String getOrgEventTitles() {
		return orgEventTitles;
	}

	public String getPdataUserCompany() {
		return pdataUserCompany;
	}

	public String getPdataUserTitle() {
		return pdataUserTitle;
	}

	public String getState() {
		return state;
	}

	public String getToken() {
		return token;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getUsername() {
		return username;
	}

	public String getViewName() {
		return viewName;
	}

	public List<ThirdPartyBean> getWeiboManagerList() {
		return weiboManagerList;
	}

	/**
	 * The boolean getters use the is prefix, so bean tools expose them as properties named
	 * eventdoveUser and loginStatus.
	 */
	public boolean isEventdoveUser() {
		return eventdoveUser;
	}

	public boolean isLoginStatus() {
		return loginStatus;
	}

	public void setAutoLoginExpireTime(String autoLoginExpireTime) {
		this.autoLoginExpireTime = autoLoginExpireTime;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setEventdoveUser(boolean eventdoveUser) {
		this.eventdoveUser = eventdoveUser;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGreenBoothOwnerIds(String greenBoothOwnerIds) {
		this.greenBoothOwnerIds = greenBoothOwnerIds;
	}

	public void setGroupBrief(String groupBrief) {
		this.groupBrief = groupBrief;
	}

	public void setJoinedEventIds(String joinedEventIds) {
		this.joinedEventIds = joinedEventIds;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public void setLoginId(int loginId) {
		this.loginId = loginId;
	}	

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setOrgEventIds(String orgEventIds) {
		this.orgEventIds = orgEventIds;
	}

	public void setOrgEventList(List<MiniEvent> orgEventList) {
		this.orgEventList = orgEventList;
	}

	public void setOrgEventTitles(String orgEventTitles) {
		this.orgEventTitles = orgEventTitles;
	}

	public void setPdataUserCompany(String pdataUserCompany) {
		this.pdataUserCompany = pdataUserCompany;
	}

	public void setPdataUserTitle(String pdataUserTitle) {
		this.pdataUserTitle = pdataUserTitle;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public void setWeiboManagerList(List<ThirdPartyBean> weiboManagerList) {
		this.weiboManagerList = weiboManagerList;
	}
	
}
