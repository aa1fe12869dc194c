/*
 * Posts a parameter list built by the caller to the server and passes only the response's
 * errorCode to checkErrorCode; the rest of the reply is discarded.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Make simple request to server, it just finish the job, no result
 * 
 */
public class SimpleRequestTask extends ApiTask {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	public SimpleRequestTask(String serverUrl, List<NameValuePair> params) {
		// The caller's list replaces the empty default and is sent as given; unlike the other
		// tasks, no version or access_token fields are added here.
		this.params = params;
		this.serverUrl = serverUrl;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest request = new JsonRequest(serverUrl, params);
		request.execute();
		JSONObject json = new JSONObject(request.readJson());
		checkErrorCode(json.getString("errorCode"));
	}
}
