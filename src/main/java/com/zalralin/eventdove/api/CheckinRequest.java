/*
 * Sends a barcode check-in for an event and reads back the outcome. The constructor fixes the
 * parameter list and server address. doRequest sends them through JsonRequest, hands the
 * response's errorCode to checkErrorCode, then copies checkinStatus, userName and attendeeCount
 * out of returnObject. The getters return 0 until doRequest has assigned those fields.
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

public class CheckinRequest extends ApiTask {
	private List<NameValuePair> params;
	private int checkinStatus;
	private int attendeeCount;
	private String userName;	

	public CheckinRequest(String serverUrl, String eventId, String barcode, int status) {
		this.serverUrl = serverUrl;
		
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
        params.add(new BasicNameValuePair("eventId", eventId));
        params.add(new BasicNameValuePair("barcode", barcode));
        // The status is sent as decimal text, so 1 becomes "1".
        params.add(new BasicNameValuePair("status", status + ""));	
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");
		// The error code is checked before returnObject is read.
		checkErrorCode(errorCode);
		
		JSONObject retObject = responseObject.getJSONObject("returnObject");
		// getInt throws JSONException when a key is missing or not numeric, which ends doRequest
		// with the earlier fields already assigned.
		checkinStatus = retObject.getInt("checkinStatus");
		userName = retObject.getString("userName");
		attendeeCount = retObject.getInt("attendeeCount");
	}

	public int getCheckinStatus() {
		return checkinStatus;
	}
	
	public int getAttendeeCount() {
		return attendeeCount;
	}	
}
