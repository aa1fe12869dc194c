/*
 * Holds one attendee's profile, ticket and check-in data as a serializable bean of plain getters
 * and setters. No method checks or derives anything, so each value is exactly what a caller last
 * set. The single int checkin and the per-ticket CheckinStatus list both carry check-in state, and
 * nothing here keeps the two in step. The three short constants are not referenced inside this
 * class.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;
import java.util.List;

public class AttendeeBean implements Serializable {

	/**
	 * Values 0, 1 and 2 are short while checkin and CheckinStatus.checkinStatus are int; comparing
	 * a short constant with an int widens it, so equality tests such as checkin == CHECK_IN still
	 * work.
	 */
	public static final short CHECK_OUT = 0;
	public static final short CHECK_IN = 1;
	public static final short CHECK_ERROR = 2;

	private String firstName;

	private String lastName;

	private String email;

	private String address;

	/**
	 * setCheckIn stores any int without testing it against the constants, so a value such as 7 is
	 * kept as is.
	 */
	private int checkin;

	/**
	 * The list reference passed to setCheckIns is stored and returned directly, so a caller that
	 * later changes that list also changes what this bean reports.
	 */
	private List<CheckinStatus> checkIns;

	private String barcode;

	private String refBarcode;

	private String cellphone;

	private String avatar;

	private long userProfileId;

	private String eventId;

	private String keywords;

	private String ticketName;

	private String ticketIds;

	private String jobTitle;

	private String companyOrorganization;

	private String sortedStr;
	
	private String tempPassword;
	
	private List<ThirdSocial> thirdSocialList;
	
	/**
	 * Starts at 1 when setLoginId never runs, unlike AuthUserBean.loginId, which starts at 0.
	 */
	private int loginId = 1;
	
	public String getAddress() {
		return address;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getCellphone() {
		return cellphone;
	}

	/**
	 * The accessors are named CheckIn while the field is checkin, so bean tools that work from
	 * accessor names see a property called checkIn.
	 */
	public int getCheckIn() {
		return checkin;
	}

	public List<CheckinStatus> getCheckIns() {
		return checkIns;
	}

	public String getCompanyOrorganization() {
		return companyOrorganization;
	}
	
	public String getEmail() {
		return email;
	}

	public String getEventId() {
		return eventId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getLastName() {
		return lastName;
	}

	public int getLoginId() {
		return loginId;
	}

	public String getRefBarcode() {
		return refBarcode;
	}

	public String getSortedStr() {
		return sortedStr;
	}

	public String getTempPassword() {
		return tempPassword;
	}

	public List<ThirdSocial> getThirdSocialList() {
		return thirdSocialList;
	}

	public String getTicketIds() {
		return ticketIds;
	}

	public String getTicketName() {
		return ticketName;
	}

	public long getUserProfileId() {
		return userProfileId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setCheckIn(int checkIn) {
		this.checkin = checkIn;
	}

	public void setCheckIns(List<CheckinStatus> checkIns) {
		this.checkIns = checkIns;
	}

	public void setCompanyOrorganization(String companyOrorganization) {
		this.companyOrorganization = companyOrorganization;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLoginId(int loginId) {
		this.loginId = loginId;
	}

	public void setRefBarcode(String refBarcode) {
		this.refBarcode = refBarcode;
	}

	public void setSortedStr(String sortedStr) {
		this.sortedStr = sortedStr;
	}

	public void setTempPassword(String tempPassword) {
		this.tempPassword = tempPassword;
	}

	public void setThirdSocialList(List<ThirdSocial> thirdSocialList) {
		this.thirdSocialList = thirdSocialList;
	}

	public void setTicketIds(String ticketIds) {
		this.ticketIds = ticketIds;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public void setUserProfileId(long userProfileId) {
		this.userProfileId = userProfileId;
	}
	
}
