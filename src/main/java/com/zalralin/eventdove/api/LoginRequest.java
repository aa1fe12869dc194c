/*
 * Logs in with username, password and auth type, then rebuilds a local UserBean from the reply.
 * doRequest sends the parameters, checks errorCode, and reads state, loginStatus and eventdoveUser
 * from returnObject. It then maps the same object onto AuthUserBean with Gson and fills the sina
 * and linkedin binding fields from weiboBind and the weibo manager list. onFinish copies all of
 * this into a UserBean and saves it through UserDao only when loginStatus is true and state is
 * "A".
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

public class LoginRequest extends ApiTask {
	private static final String TAG = LoginRequest.class.getSimpleName();
	private List<NameValuePair> params;
	private String password;
	private String state;
	private boolean loginStatus;
	private boolean eventdoveUser;

	private int sinaBound;
	private String sinaUid;
	private String sinaToken;
	private String sinaName;

	private int linkedinBound;
	private String linkedinUid;
	private String linkedinToken;
	private String linkedinName;
	private String linkedinSecret;

	private AuthUserBean authUser;

	public LoginRequest(String serverUrl, UserBean user) {
		this.serverUrl = serverUrl;

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("username", user.getUsername()));
		// The password is kept so that onFinish can put the caller's password into the saved
		// UserBean. It is not read back from the reply.
		password = user.getPassword();
		params.add(new BasicNameValuePair("password", user.getPassword()));
		params.add(new BasicNameValuePair("authType", user.getAuthType()));
		// syncCurrentEvents and loginSource are fixed: each LoginRequest sends "0" and "2".
		params.add(new BasicNameValuePair("syncCurrentEvents", "0"));
		params.add(new BasicNameValuePair("loginSource", "2"));

	}

	/**
	 * Scans names() linearly for an exact match. names() gives null for an empty object, which
	 * leaves nameCount at 0 and returns false. A JSONException at one index is printed and the
	 * scan moves on to the next name.
	 */
	private boolean hasKey(JSONObject jsonObject, String key) {
		JSONArray nameJsonArray = jsonObject.names();
		int nameCount = 0;
		if (null != nameJsonArray) {
			nameCount = nameJsonArray.length();
		}

		for (int i = 0; i < nameCount; i++) {
			try {
				if (nameJsonArray.get(i).equals(key)) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();

		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		checkErrorCode(errorCode);
		JSONObject retObject = responseObject.getJSONObject("returnObject");
		// state is assigned before loginStatus, so state is set whenever loginStatus ends up true.
		state = retObject.getString("state");
		// getBoolean accepts a JSON boolean or the text "true" or "false". Anything else throws,
		// and authUser is then never built.
		loginStatus = retObject.getBoolean("loginStatus");
		eventdoveUser = retObject.getBoolean("eventdoveUser");

		// Gson fills AuthUserBean from the same returnObject text. That bean supplies most of the
		// user fields in onFinish.
		authUser = new Gson().fromJson(retObject.toString(), AuthUserBean.class);
		// Everything in this try is best effort: any exception is printed and swallowed. doRequest
		// then completes with whichever binding fields were set before the failure.
		try {
			// When weiboBind is absent none of these fields are touched, so the strings stay null
			// and both bound flags stay 0.
			if (hasKey(retObject, "weiboBind")) {
				JSONObject weiboObject = retObject.getJSONObject("weiboBind");
				if (hasKey(weiboObject, "sina")) {
					JSONObject sinaJsonObject = weiboObject.getJSONObject("sina");
					// A present sina entry marks the account as bound. sinaName is not in this
					// object; it comes from the manager list below.
					sinaBound = 1;
					sinaUid = sinaJsonObject.getString("uid");
					sinaToken = sinaJsonObject.getString("token");

				} else {
					// Without a sina entry the sina strings are reset to empty text and the flag
					// to 0.
					sinaUid = "";
					sinaToken = "";
					sinaName = "";
					sinaBound = 0;
				}

				if (hasKey(weiboObject, "linkedin")) {
					JSONObject linkedinJsonObject = weiboObject.getJSONObject("linkedin");
					if (linkedinJsonObject != null) {
						linkedinBound = 1;
						linkedinUid = linkedinJsonObject.getString("uid");
						linkedinToken = linkedinJsonObject.getString("token");
					}
				} else {
					// Without a linkedin entry its strings, including the secret, become empty
					// text and the flag 0.
					linkedinUid = "";
					linkedinToken = "";
					linkedinName = "";
					linkedinBound = 0;
					linkedinSecret = "";
				}
			}
			// The manager list is read independently of weiboBind. Later entries overwrite earlier
			// ones: the last "sina" entry sets sinaName, and the last "linkedin" entry sets
			// linkedinName and linkedinSecret. Other types are ignored, and a null weiboType
			// throws, which the catch below absorbs.
			if (authUser.getWeiboManagerList() != null) {
				for (int i = 0, len = authUser.getWeiboManagerList().size(); i < len; i++) {
					if (authUser.getWeiboManagerList().get(i).getWeiboType().equals("sina")) {
						sinaName = authUser.getWeiboManagerList().get(i).getName();
					} else if (authUser.getWeiboManagerList().get(i).getWeiboType().equals("linkedin")) {
						linkedinName = authUser.getWeiboManagerList().get(i).getName();
						linkedinSecret = authUser.getWeiboManagerList().get(i).getTokenSecret();
					}
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}



	}

	/**
	 * false until doRequest reads loginStatus.
	 */
	public boolean isLoggedIn() {
		return loginStatus;
	}

	@Override
	protected void onFinish() {
		// After a failed login nothing is built or saved.
		if (loginStatus) {
			UserBean user = new UserBean();
			user.setLoginId(authUser.getLoginId());
			user.setUsername(authUser.getUsername());
			user.setPassword(password);
			// The stored auth type is always password login, whatever authType was sent.
			user.setAuthType(UserBean.Type.AUTH_TYPE_PASSWORD);
			user.setVIP(authUser.isEventdoveUser());
			user.setViewName(authUser.getViewName());
			user.setLogoUrl(authUser.getAvatar());
			user.setTelephone(authUser.getCellphone());
			user.setGroupBrief(authUser.getGroupBrief());
			user.setFirstName(authUser.getFirstName());
			user.setPdataUserCompany(authUser.getPdataUserCompany());
			user.setPdataUserTitle(authUser.getPdataUserTitle());
			user.setLastName(authUser.getLastName());
			user.setOrgEventIds(authUser.getOrgEventIds());
			user.setOrgEventTitles(authUser.getOrgEventTitles());
			user.setJoinedEventIds(authUser.getJoinedEventIds());
			user.setGreenBoothOwnerIds(authUser.getGreenBoothOwnerIds());
			user.setSinaBound(sinaBound);
			user.setLinkedinBound(linkedinBound);
			user.setSina_uid(sinaUid);
			user.setSina_token(sinaToken);
			user.setSina_name(sinaName);
			user.setLinkedin_uid(linkedinUid);
			user.setLinkedin_token(linkedinToken);
			user.setLinkedin_name(linkedinName);
			user.setLinkedin_secret(linkedinSecret);
			user.setToken(authUser.getToken());
			user.setState(authUser.getState());
			// Only state "A" persists the user. Any other state builds the bean and then drops it.
			if (state.equals("A")) {
				UserDao.getInstance().saveUser(user);
			}
		}
	}

	public String getState() {
		return state;
	}
}
