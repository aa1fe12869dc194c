/*
 * Fetches the id, name and sold count of each ticket for an event, sending the stored user's
 * loginId along with the eventId. doRequest checks errorCode, then maps the returnObject array in
 * order into TicketBean objects. getTickets returns that list, or null before doRequest has run.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.TicketBean;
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

public class TicketListRequest extends ApiTask { 

	private List<NameValuePair> params;
	private List<TicketBean> tickets;

	public TicketListRequest(String serverUrl, String eventId) {
		this.serverUrl = serverUrl;		
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("eventId", eventId));	
		// Throws NullPointerException when UserDao holds no user, since getLoginId is called on
		// loadUser's result.
		params.add(new BasicNameValuePair("loginId", "" + UserDao.getInstance().loadUser().getLoginId()));	
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
		jsonRequest.execute();
		String jsonString = jsonRequest.readJson();
		JSONObject responseObject = new JSONObject(jsonString);
		String errorCode = responseObject.getString("errorCode");					
		checkErrorCode(errorCode);

		// Only three keys per entry are read. Extra keys are ignored, and a missing one throws
		// JSONException for the whole list.
		JSONArray jsonArray = responseObject.getJSONArray("returnObject");
		int sizeTickets = jsonArray.length();
		// The list is presized. An empty array gives an empty list rather than null.
		tickets = new ArrayList<TicketBean>(sizeTickets);
		for (int i = 0; i < sizeTickets; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			TicketBean ticket = new TicketBean();
			ticket.setTicketId(jsonObject.getString("ticketId"));
			ticket.setTicketName(jsonObject.getString("ticketName"));
			// soldCount must be numeric. getInt also accepts numeric text such as "5".
			ticket.setSoldCount(jsonObject.getInt("soldCount"));
			tickets.add(ticket);
		}
	}
	public List<TicketBean> getTickets() {
		return tickets;
	}
}
