/*
 * Sends a message to another user's inbox and keeps the server's send time. The constructor reads
 * the stored user's loginId through UserDao and adds the content, the inbox id and the receiver
 * name. doRequest checks errorCode and then reads returnObject.sendTime, which getSendTime
 * returns, or null before that.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageRequest extends ApiTask {
	private List<NameValuePair> params;
	private String sendTime;
	
	public SendMessageRequest(String serverUrl, String content, String webSiteInboxId, String receiverUserName) {
		this.serverUrl = serverUrl;

		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		// Throws NullPointerException if UserDao has no stored user, because getLoginId is called
		// on loadUser's result.
		params.add(new BasicNameValuePair("loginId", "" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("content", content));		
		params.add(new BasicNameValuePair("webSiteInboxId", webSiteInboxId));
		params.add(new BasicNameValuePair("receiverUserName", receiverUserName));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		checkErrorCode(errorCode);
		JSONObject sendObject = responseObject.getJSONObject("returnObject");
		// The send time is kept exactly as the server's string; no date parsing happens here.
		sendTime = sendObject.getString("sendTime");
	}
	
	public String getSendTime() {
		return sendTime;
	}
}
