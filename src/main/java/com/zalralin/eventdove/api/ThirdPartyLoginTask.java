/*
 * Logs in with credentials plus a third-party account's token, uid, nickname and icon, then turns
 * the server's reply into a stored user. doRequest fills the task's fields from returnObject. Gson
 * parses the profile into an AuthUserBean, binding flags, uids and tokens come from the nested
 * weiboBind object, and names and the linkedin secret come from the user's weibo manager list.
 * onFinish reads those fields and, when loginStatus is true, writes a UserBean through UserDao.
 * getResult reports 1 when a user came back, or otherwise the numeric code the server returned.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AuthUserBean;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginTask extends ApiTask {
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
	private String firstName;
	private String lastName;
	private int result;

	public ThirdPartyLoginTask(String serverUrl, String username,
			String password, String token, String expireTime,
			String accountId, String nickname, String iconUrl,
			String weiboType, String tokenSecret) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("username", username));

		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("weiboType", weiboType));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("expireIn", expireTime));
		params.add(new BasicNameValuePair("tokenSecret", tokenSecret));
		params.add(new BasicNameValuePair("uid", accountId));
		params.add(new BasicNameValuePair("name", nickname));
		params.add(new BasicNameValuePair("nick", nickname));
		params.add(new BasicNameValuePair("profileImageUrl", iconUrl));
	}

	/**
	 * Returns true when paramName is one of obj's key names by scanning names() one entry at a
	 * time. names() is null for an object with no keys, and the count guard turns that into false.
	 * An entry that cannot be read is printed and skipped, and the scan continues.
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
		// returnObject is read as text because it is either a JSON object describing the user or a
		// bare number.
		String tempResult = json.getString("returnObject");
		// Any text containing "username" is treated as the user object. Otherwise the text must
		// parse as an int; text such as "abc" makes parseInt throw NumberFormatException out of
		// doRequest.
		if (tempResult.contains("username")) {
			JSONObject obj = new JSONObject(tempResult);
			Gson gson = new Gson();
			user = gson.fromJson(obj.toString(), AuthUserBean.class);
			// A missing state or loginStatus throws JSONException here, before the guarded block,
			// so doRequest ends with that exception.
			state = obj.getString("state");
			loginStatus = obj.getBoolean("loginStatus");
			// Any failure from here on, such as a missing firstName or a null weiboType, is
			// printed and swallowed. Fields set before the failure keep their values, the rest
			// stay null or 0, and result is still set to 1.
			try {
				firstName = obj.getString("firstName");
				lastName = obj.getString("lastName");
				if (hasKey(obj, "weiboBind")) {
					JSONObject wobjs = obj.getJSONObject("weiboBind");
					if (hasKey(wobjs, "linkedin")) {
						JSONObject linkInobj = wobjs.getJSONObject("linkedin");
						linkedinBound = 1;
						linkedinUid = linkInobj.getString("uid");
						linkedinToken = linkInobj.getString("token");

					} else {
						linkedinName = linkedinToken = linkedinUid = linkedinSecret = "";
						linkedinBound = 0;
					}
					if (hasKey(wobjs, "sina")) {
						JSONObject sinaobj = wobjs.getJSONObject("sina");
						sinaBound = 1;
						sinaUid = sinaobj.getString("uid");
						sinaToken = sinaobj.getString("token");
					} else {
						sinaName = sinaToken = sinaUid = "";
						sinaBound = 0;
					}
				}
				// This loop runs after the weiboBind branches, so its names overwrite the "" set
				// there. For example, with no "sina" key but a list entry of type "sina",
				// sinaBound is 0 while sinaName holds that entry's name. A later entry of the same
				// type overwrites an earlier one.
				if (user.getWeiboManagerList() != null) {
					for (int i = 0, size = user.getWeiboManagerList().size(); i < size; i++) {
						if (user.getWeiboManagerList().get(i).getWeiboType()
								.equals("sina")) {
							sinaName = user.getWeiboManagerList().get(i)
									.getName();
						} else if (user.getWeiboManagerList().get(i)
								.getWeiboType().equals("linkedin")) {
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

			result = 1;
		} else
			result = Integer.parseInt(tempResult);

	}

	public int getResult() {
		return result;
	}

	@Override
	protected void onFinish() {
		// Only a true loginStatus saves anything; the password is stored empty and the auth type
		// is marked as third party.
		if (loginStatus) {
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
}
