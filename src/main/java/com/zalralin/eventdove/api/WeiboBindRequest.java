package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one social account binding for a given loginId and keeps the server's retStatus code. The
 * binding covers weibo type, token, token secret, uid, name, nick, profile image and expiry.
 * Unlike the UserDao-based requests in this package, the loginId comes from the caller. doRequest
 * checks errorCode, then reads returnObject.retStatus. getRetStatus returns 0 until then.
 */
public class WeiboBindRequest extends ApiTask {
	private List<NameValuePair> params;
	private int retStatus;

	public WeiboBindRequest(String serverUrl, String loginId, String weiboType, 
			String token, String tokenSecret, String uid, String name, String nick, String profileImageUrl, 
			String expireIn) {
		this.serverUrl = serverUrl;

		params = new ArrayList<NameValuePair>();
		
		// The caller's loginId is sent as given; no stored user is consulted here.
		params.add(new BasicNameValuePair("loginId", loginId));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("version", "1.0"));
		
		params.add(new BasicNameValuePair("weiboType", weiboType));
		params.add(new BasicNameValuePair("token", token));
		// expireIn is passed through as the caller's string with no conversion.
		params.add(new BasicNameValuePair("expireIn", expireIn));
		params.add(new BasicNameValuePair("tokenSecret", tokenSecret));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("nick", nick));
		params.add(new BasicNameValuePair("profileImageUrl", profileImageUrl));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		checkErrorCode(errorCode);
		JSONObject bindJSONObject = responseObject.getJSONObject("returnObject");
		// retStatus must be numeric or getInt throws. Its meaning is left to the caller.
		retStatus = bindJSONObject.getInt("retStatus");

	}
	
	public int getRetStatus() {
		return retStatus;
	}

}
