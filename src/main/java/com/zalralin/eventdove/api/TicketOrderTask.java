/*
 * Looks up an order for an event and ticket and keeps the buyer email, order number, group status
 * and ticket status from the server's returnObject. The group and ticket statuses are exposed
 * through getters.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Return Buyer's brief info and ticket status
 * 
 */
public class TicketOrderTask extends ApiTask {
	private String buyerEmail;
	private int groupStatus;
	private String orderNum;
	private int ticketStatus;
	private List<NameValuePair> params;

	public TicketOrderTask(String serverUrl, List<NameValuePair> params,
			String eventId, String orderNum, String ticketId) {
		this.serverUrl = serverUrl;
		// The fields are appended to the caller's list, not to a copy. The list must therefore be
		// mutable, and reusing it for a second task adds a second set of these fields.
		this.params = params;
		this.params.add(new BasicNameValuePair("version", "1.0"));
		this.params.add(new BasicNameValuePair("access_token", "android_client"));
		this.params.add(new BasicNameValuePair("eventId", eventId));
		this.params.add(new BasicNameValuePair("ticketId", ticketId));
		this.params.add(new BasicNameValuePair("orderNum", orderNum));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest request = new JsonRequest(serverUrl, params);
		request.execute();
		JSONObject json = new JSONObject(request.readJson());
		checkErrorCode(json.getString("errorCode"));
		JSONObject result = json.getJSONObject("returnObject");
		buyerEmail = result.getString("buyerEmail");
		groupStatus = result.getInt("groupStatus");
		// Replaces the order number passed to the constructor with the one the server returns.
		orderNum = result.getString("orderNum");
		ticketStatus = result.getInt("ticketStatus");
	}

	public int getGroupStatus() {
		return groupStatus;
	}

	public int getTicketStatus() {
		return ticketStatus;
	}

}
