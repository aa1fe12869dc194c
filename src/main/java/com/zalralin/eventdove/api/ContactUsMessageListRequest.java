/*
 * Fetches one page of contact messages for an event and turns each JSON entry into a
 * ContactUsMessage. The constructor reads the stored user's loginId through UserDao and adds the
 * paging values start and count. doRequest sends them, checks errorCode, then walks the
 * returnObject array in order. getMessages returns the resulting list, or null before doRequest
 * completes.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.ContactUsMessage;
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

public class ContactUsMessageListRequest extends ApiTask {
	private List<NameValuePair> params;
	private List<ContactUsMessage> messages;

	public ContactUsMessageListRequest(String serverUrl, String eventId, int start, int count) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		// The user is loaded when the request is built. If loadUser returns null, calling
		// getLoginId throws NullPointerException, so a user must already be stored.
		params.add(new BasicNameValuePair("loginId", "" + UserDao.getInstance().loadUser().getLoginId()));
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("eventId", eventId));
		// start and count go out as decimal text; for example, 20 becomes "20".
		params.add(new BasicNameValuePair("start", start + ""));
		params.add(new BasicNameValuePair("count", count + ""));		
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		
		checkErrorCode(errorCode);
		
		JSONArray jsonArray = responseObject.getJSONArray("returnObject");	
		int sizeMsg = jsonArray.length();
		
		// The list is presized to the array length. An empty array yields an empty list, not null.
		messages = new ArrayList<ContactUsMessage>(sizeMsg);
		
		for (int i = 0; i < sizeMsg; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ContactUsMessage contactUsMessage = new ContactUsMessage();
			contactUsMessage.setReplyAddress(jsonObject.getString("replyAddress"));
			contactUsMessage.setFromName(jsonObject.getString("fromName"));
			contactUsMessage.setSiteMailId(jsonObject.getString("siteMailId"));
			contactUsMessage.setSubject(jsonObject.getString("subject"));
			contactUsMessage.setReplySubContent(jsonObject.getString("replySubContent"));
			contactUsMessage.setSubContent(jsonObject.getString("subContent"));
			// sendTimestamp must be an object with a numeric time field. If it is missing or null,
			// JSONException ends the whole parse.
			JSONObject sendTimeJson = jsonObject.getJSONObject("sendTimestamp");
			contactUsMessage.setSendTimestamp(sendTimeJson.getLong("time"));
			// isNull is true both when replyTimestamp is absent and when it is JSON null. In
			// either case the message keeps its initial reply timestamp.
			if (!jsonObject.isNull("replyTimestamp")) {
				JSONObject replyTimeJson = jsonObject.getJSONObject("replyTimestamp");
				contactUsMessage.setReplyTimestamp(replyTimeJson.getLong("time"));
			}
			
			// Entries are appended in array order, so the list keeps the server's ordering.
			messages.add(contactUsMessage);
		}
	}
	
	public List<ContactUsMessage> getMessages() {
		return messages;
	}	
}
