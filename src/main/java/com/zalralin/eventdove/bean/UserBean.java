/*
 * Holds one user's login credentials, third-party account bindings and EventDove profile as a
 * Serializable bean that can be passed between screens or stored. Identity is the username alone:
 * equals and hashCode ignore every other field, so two beans for one account with different tokens
 * count as equal. getFirstName and getLastName fall back to splitting viewName when their own
 * fields are null, so setViewName can change what they return. Every other member is a plain
 * getter/setter pair with no validation.
 */
package com.zalralin.eventdove.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户实体类
 * 
 */
@SuppressWarnings("serial")
public class UserBean implements Serializable {

	/**
	 * Stored exactly as the caller gives it; nothing here hashes or clears it, and since it is not
	 * transient it is part of the serialized form.
	 */
	private String password;// 密码
	private String token;// 用于存储用户登录成功时返回的token
	// 下面为第三方登录信息字段
	private int loginId;// 登录方式
	/**
	 * The only identity key for equals and hashCode; the no-arg constructor leaves it null, so set
	 * it before comparing beans.
	 */
	private String username;// 用户手机号/微博用户id
	private String state;
	/**
	 * Meant to hold one of the Type codes, but as a plain String any other value is accepted
	 * unchanged.
	 */
	private String authType;// 认证类型，取值见Type
	// 下面为EventDove特有
	private String firstName;// 名
	private String lastName;// 姓
	private String telephone;// 联系电话
	private boolean isVIP;
	private boolean eventdoveUser;// 用于标识普通用户和查看用户

	/**
	 * 请在实例化UserBean后给UserBean的username属性赋值
	 */
	public UserBean() {
		super();
	}

	/**
	 * Leaves loginId at 0 and every profile and third-party field null.
	 */
	public UserBean(String username, String password, String authType) {
		super();
		this.username = username;
		this.password = password;
		this.authType = authType;
	}

	/**
	 * Same as the three-argument form but also records the login method.
	 */
	public UserBean(String username, String password, String authType, int loginId) {
		super();
		this.username = username;
		this.password = password;
		this.authType = authType;
		this.loginId = loginId;
	}

	/**
	 * Compares only username and calls equals on this bean's own username, so this.username must
	 * be non-null; a null argument or a non-UserBean object gives false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof UserBean) {
			UserBean another = (UserBean) o;
			equals = this.username.equals(another.getUsername());
		}
		return equals;
	}

	/**
	 * Agrees with equals by hashing only username and mapping null to 0, so beans behave
	 * consistently as HashMap or HashSet keys.
	 */
	@Override
	public int hashCode() {
		return username == null ? 0 : username.hashCode();
	}

	public String getAuthType() {
		return authType;
	}

	/**
	 * When firstName is null, a value is derived from viewName on each call and not stored: "Ada
	 * Lovelace" gives "Ada", while "Ada", " Ada" (space at index 0), "A B C" (three parts) or "Ada
	 * Lovelace" (two spaces leave an empty middle part) all give "". Setting firstName to any
	 * non-null value, even "", turns the fallback off.
	 */
	public String getFirstName() {
		// 没有名时从显示名中拆分出名
		if (firstName == null) {
			String name = "";
			if (!TextUtils.isEmpty(viewName) && viewName.indexOf(" ") > 0) {
				String[] str = viewName.split(" ");
				if (str != null && str.length == 2) {
					name = str[0];
				}
			}
			return name;
		}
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

	/**
	 * Mirrors getFirstName but takes the second part: "Ada Lovelace" gives "Lovelace", and any
	 * viewName that does not split into exactly two parts gives "", so the result is never null.
	 */
	public String getLastName() {
		// 没有姓时从显示名中拆分出姓
		if (lastName == null) {
			String name = "";
			if (!TextUtils.isEmpty(viewName) && viewName.indexOf(" ") > 0) {
				String[] str = viewName.split(" ");
				if (str != null && str.length == 2) {
					name = str[1];
				}
			}
			return name;
		}
		return lastName;
	}

	public int getLinkedinBound() {
		return linkedinBound;
	}

	public String getLinkedin_name() {
		return linkedin_name;
	}

	public String getLinkedin_secret() {
		return linkedin_secret;
	}

	public String getLinkedin_token() {
		return linkedin_token;
	}

	public String getLinkedin_uid() {
		return linkedin_uid;
	}

	public int getLoginId() {
		return loginId;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getOrgEventIds() {
		return orgEventIds;
	}

	public String getOrgEventTitles() {
		return orgEventTitles;
	}

	public String getPassword() {
		return password;
	}

	public String getPdataUserCompany() {
		return pdataUserCompany;
	}

	public String getPdataUserTitle() {
		return pdataUserTitle;
	}

	public int getSinaBound() {
		return sinaBound;
	}

	public String getSina_name() {
		return sina_name;
	}

	public String getSina_token() {
		return sina_token;
	}

	public String getSina_uid() {
		return sina_uid;
	}

	public String getState() {
		return state;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getToken() {
		return token;
	}

	public String getUsername() {
		return username;
	}

	public String getViewName() {
		return viewName;
	}

	public boolean isEventdoveUser() {
		return eventdoveUser;
	}

	public boolean isVIP() {
		return isVIP;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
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

	public void setLinkedinBound(int linkedinBound) {
		this.linkedinBound = linkedinBound;
	}

	public void setLinkedin_name(String linkedin_name) {
		this.linkedin_name = linkedin_name;
	}

	public void setLinkedin_secret(String linkedin_secret) {
		this.linkedin_secret = linkedin_secret;
	}

	public void setLinkedin_token(String linkedin_token) {
		this.linkedin_token = linkedin_token;
	}

	public void setLinkedin_uid(String linkedin_uid) {
		this.linkedin_uid = linkedin_uid;
	}

	public void setLoginId(int loginId) {
		this.loginId = loginId;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setOrgEventIds(String orgEventIds) {
		this.orgEventIds = orgEventIds;
	}

	public void setOrgEventTitles(String orgEventTitles) {
		this.orgEventTitles = orgEventTitles;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPdataUserCompany(String pdataUserCompany) {
		this.pdataUserCompany = pdataUserCompany;
	}

	public void setPdataUserTitle(String pdataUserTitle) {
		this.pdataUserTitle = pdataUserTitle;
	}

	public void setSinaBound(int sinaBound) {
		this.sinaBound = sinaBound;
	}

	public void setSina_name(String sina_name) {
		this.sina_name = sina_name;
	}

	public void setSina_token(String sina_token) {
		this.sina_token = sina_token;
	}

	public void setSina_uid(String sina_uid) {
		this.sina_uid = sina_uid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVIP(boolean isVIP) {
		this.isVIP = isVIP;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	/**
	 * String codes for authType; because they are Strings, compare them with equals, not ==.
	 */
	public static final class Type {
		public static final String AUTH_TYPE_PASSWORD = "0";
		public static final String AUTH_TYPE_THIRD_PARTY = "1";
		public static final String AUTH_TYPE_TOKEN = "2";
	}

	/**
	 * Each of these holds a single String; nothing in this class parses or checks its contents.
	 */
	private String groupBrief;// 用户所属团体的简短介绍
	private String orgEventIds;// 组织者给自己的活动的ID
	private String orgEventTitles;// 组织者给自己的活动的名称
	private String joinedEventIds;// 参加者加入的活动的ID
	private String greenBoothOwnerIds;// 组织者给自己的展位ID

	// 微博
	private String sina_name;// 微博用户名
	private String sina_uid;// 微博用户id
	private String sina_token;// 微博令牌
	private int sinaBound;

	// linkedin
	private String linkedin_name;
	private String linkedin_uid;
	private String linkedin_token;
	private String linkedin_secret;
	private int linkedinBound;

	private String pdataUserCompany;
	private String pdataUserTitle;
	/**
	 * Used as the source for the getFirstName and getLastName fallback whenever those fields are
	 * null.
	 */
	private String viewName;// 用于显示的用户名
	private String logoUrl;// Logo地址
}
