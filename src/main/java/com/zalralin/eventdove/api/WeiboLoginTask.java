/*
 * Logs in with only a third-party uid, platform type and expiry, sending an empty username and
 * password, and stores the resulting user. doRequest reads state and loginStatus from returnObject
 * and parses it with Gson into an AuthUserBean. It then collects sina and linkedin binding uids
 * and tokens from weiboBind, and names plus the linkedin secret from the weibo manager list.
 * onFinish turns those fields into a UserBean marked as third-party auth and saves it through
 * UserDao only when loginStatus is true. isLoggedIn and getState expose the flag and state, and
 * progress is logged at verbose level through EventLogger.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AuthUserBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.util.EventLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboLoginTask extends ApiTask {
	private List<NameValuePair> params;
	private AuthUserBean user;
	private boolean loginStatus;
	private String state;
	private int sinaBound;
	private int linkedinBound;
	private String sinaUid;
	private String sinaToken;
	private String sinaName;
	private String linkedinUid;
	private String linkedinToken;
	private String linkedinName;
	private String linkedinSecret;
	public WeiboLoginTask(String serverUrl, String uid,String weiboType,String expireTime) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		// Username and password go out as empty strings; of the caller's values, only uid,
		// weiboType and expireIn identify the account.
		params.add(new BasicNameValuePair("username", ""));
		params.add(new BasicNameValuePair("password", ""));
		params.add(new BasicNameValuePair("authType", UserBean.Type.AUTH_TYPE_THIRD_PARTY));
		params.add(new BasicNameValuePair("loginSource", 2 + ""));
		params.add(new BasicNameValuePair("weiboType", weiboType));
		params.add(new BasicNameValuePair("uid", uid ));
		params.add(new BasicNameValuePair("expireIn", expireTime));
		params.add(new BasicNameValuePair("syncCurrentEvents", "0"));
	}
	
	/**
	 * Returns true when paramName is one of obj's key names. A null names() array, meaning no
	 * keys, gives false, and unreadable entries are printed and skipped.
	 */
	private boolean hasKey(JSONObject obj, String paramName) {
		JSONArray arrayList = obj.names();
		int count = arrayList != null ? arrayList.length() : 0;
		for (int i = 0; i < count; i++) {
			try {
				if (arrayList.get(i).equals(paramName))
					return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest request = new JsonRequest(serverUrl, params);
		request.execute();
		JSONObject json = new JSONObject(request.readJson());
		checkErrorCode(json.getString("errorCode"));
		// getJSONObject throws JSONException if returnObject is a number or missing, so doRequest
		// ends before state, loginStatus or user is set.
		JSONObject extendsObj = json.getJSONObject("returnObject");
		state = extendsObj.getString("state");
		EventLogger.verbose("come in le a 1" + state);
		loginStatus = extendsObj.getBoolean("loginStatus");
		Gson gson = new Gson();
		user = gson.fromJson(extendsObj.toString(), AuthUserBean.class);
		EventLogger.verbose("come in le a 2" + user.getLoginId());
		// Exceptions inside this block are printed and swallowed, leaving later binding fields at
		// null or 0. Without weiboBind, both bound flags stay 0 and the uids and tokens stay null.
		try {

			if (hasKey(extendsObj, "weiboBind")) {

				JSONObject wobjs = extendsObj.getJSONObject("weiboBind");
				if (hasKey(wobjs, "sina")) {
					JSONObject sinaobj = wobjs.getJSONObject("sina");
					sinaBound = 1;
					sinaUid = sinaobj.getString("uid");
					sinaToken = sinaobj.getString("token");
				} else {
					sinaName = sinaToken = sinaUid = "";
					sinaBound = 0;
				}
				if (hasKey(wobjs, "linkedin")) {
					JSONObject linkInobj = wobjs.getJSONObject("linkedin");
					if (linkInobj != null) {
						linkedinBound = 1;
						linkedinUid = linkInobj.getString("uid");
						linkedinToken = linkInobj.getString("token");
					}
				} else {
					linkedinName = linkedinToken = linkedinUid = linkedinSecret = "";
					linkedinBound = 0;
				}
			}

			// Runs after the weiboBind branches, so a "linkedin" entry here sets linkedinName and
			// linkedinSecret even when weiboBind had no "linkedin" key and both were just set to
			// "". Later entries of the same type win.
			if (user.getWeiboManagerList() != null) {
				for (int i = 0, size = user.getWeiboManagerList().size(); i < size; i++) {
					if (user.getWeiboManagerList().get(i).getWeiboType()
							.equals("sina")) {
						sinaName = user.getWeiboManagerList().get(i).getName();
					} else if (user.getWeiboManagerList().get(i).getWeiboType()
							.equals("linkedin")) {
						linkedinName = user.getWeiboManagerList().get(i)
								.getName();
						linkedinSecret = user.getWeiboManagerList().get(i)
								.getTokenSecret();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isLoggedIn() {
		return loginStatus;
	}

	@Override
	protected void onFinish() {
		// With loginStatus false the stored user is left unchanged. Otherwise it is replaced by a
		// UserBean with an empty password and third-party auth, built from the fields doRequest
		// filled.
		if (loginStatus) {
			EventLogger.verbose("come in le a 3" + user.getLoginId());
			UserBean userBean = new UserBean();
			userBean.setLoginId(user.getLoginId());
			userBean.setUsername(user.getUsername());
			userBean.setPassword("");
			userBean.setAuthType(UserBean.Type.AUTH_TYPE_THIRD_PARTY);
			userBean.setVIP(user.isEventdoveUser());
			userBean.setViewName(user.getViewName());
			userBean.setLogoUrl(user.getAvatar());
			userBean.setTelephone(user.getCellphone());
			userBean.setGroupBrief(user.getGroupBrief());
			userBean.setFirstName(user.getFirstName());
			userBean.setLastName(user.getLastName());
			userBean.setOrgEventIds(user.getOrgEventIds());
			userBean.setOrgEventTitles(user.getOrgEventTitles());
			userBean.setPdataUserCompany(user.getPdataUserCompany());
			userBean.setPdataUserTitle(user.getPdataUserTitle());
			userBean.setJoinedEventIds(user.getJoinedEventIds());
			userBean.setGreenBoothOwnerIds(user.getGreenBoothOwnerIds());
			userBean.setSinaBound(sinaBound);
			userBean.setLinkedinBound(linkedinBound);
			userBean.setSina_uid(sinaUid);
			userBean.setSina_token(sinaToken);
			userBean.setSina_name(sinaName);
			userBean.setLinkedin_uid(linkedinUid);
			userBean.setLinkedin_token(linkedinToken);
			userBean.setLinkedin_name(linkedinName);
			userBean.setLinkedin_secret(linkedinSecret);
			userBean.setToken(user.getToken());
			userBean.setState(user.getState());
			UserDao.getInstance().saveUser(userBean);
		}
	}

	public String getState() {
		return state;
	}

}
