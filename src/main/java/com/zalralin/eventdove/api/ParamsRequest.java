/*
 * Sends a caller-built parameter list to a URL and only requires that the reply parse as a JSON
 * object. No errorCode check is made and nothing is kept.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamsRequest extends ApiTask {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	public ParamsRequest(String serverUrl, List<NameValuePair> ps) {
		// The caller's list is used by reference, so changes the caller makes to it later appear
		// in this request.
		params = ps;
		this.serverUrl = serverUrl;
	}
	
	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		String jsonString = jsonRequest.readJson();
		// The parse result is discarded. A body that is not a JSON object makes doRequest throw
		// JSONException.
		new JSONObject(jsonString);
	}
}
