/*
 * Sends an event email composed by the user (sender name, email name, reply address, content) and
 * keeps the server's returnObject as text. The constructor builds the parameter list. doRequest
 * sends it through JsonRequest, hands errorCode to checkErrorCode and only then stores
 * returnObject. getResult returns null until doRequest has got that far.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactEmailRequest extends ApiTask {
	private static final String TAG = "EventDove:" + ContactEmailRequest.class.getSimpleName();
	
	private List<NameValuePair> params;
	private String result;

	public ContactEmailRequest(String serverUrl, String eventId, String fromName,
			String emailName, String replyAddress, String emailContent) {
		this.serverUrl = serverUrl;
		
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
        params.add(new BasicNameValuePair("eventId", eventId));
        params.add(new BasicNameValuePair("fromName", fromName));
        params.add(new BasicNameValuePair("emailName", emailName));
        params.add(new BasicNameValuePair("replyAddress", replyAddress));
        params.add(new BasicNameValuePair("emailContent", emailContent));           
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		checkErrorCode(errorCode);
		
		// getString turns a number or nested object in returnObject into its text, so result holds
		// a string whatever shape the server sends.
		result = responseObject.getString("returnObject");	
	}
	
	public String getResult() {
		return result;
	}
}
