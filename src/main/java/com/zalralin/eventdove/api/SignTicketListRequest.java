/*
 * Loads the ticket types for an event and turns each JSON entry into a SignTicket carrying prices,
 * counts, the sale window and flag values. Only eventId and the fixed version and access_token are
 * sent. doRequest checks errorCode, then reads the returnObject array in order. getTickets returns
 * null until then.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.SignTicket;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignTicketListRequest extends ApiTask {
	private List<NameValuePair> params;
	private List<SignTicket> tickets;


	public SignTicketListRequest(String serverUrl, String eventId) {
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("eventId", eventId));	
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

		JSONArray jsonArray = responseObject.getJSONArray("returnObject");
		int sizeTickets = jsonArray.length();
		// The list is presized. An empty array gives an empty list.
		tickets = new ArrayList<SignTicket>(sizeTickets);
		for (int i = 0; i < sizeTickets; i++) {
			// Each getter throws JSONException on a missing key or a wrong type, so one malformed
			// ticket fails the whole list rather than being skipped.
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			SignTicket signTicket = new SignTicket();
			signTicket.setTicketId(jsonObject.getString("ticketId"));
			signTicket.setTicketName(jsonObject.getString("ticketName"));
			// Times stay as the server's strings. standardEndTime feeds the end time, and
			// startSalesTime further down feeds the begin time.
			signTicket.setEndTime(jsonObject.getString("standardEndTime"));
			signTicket.setPriceSign(jsonObject.getString("priceSign"));
			// price and fee are read as doubles. getDouble also accepts numeric text such as
			// "12.50".
			signTicket.setUnitPrice(jsonObject.getDouble("price"));
			signTicket.setStatus(jsonObject.getInt("ticketStatus"));
			signTicket.setFee(jsonObject.getDouble("fee"));
			// needAudit and memberTicket are kept as the ints the server sends, not turned into
			// booleans.
			signTicket.setNeedAudit(jsonObject.getInt("needAudit"));
			signTicket.setMemberTicket(jsonObject.getInt("memberTicket"));
			// ticketAvailableCount goes to setAvailableCount, and selledTicketCount below goes to
			// the sold count.
			signTicket.setAvailableCount(jsonObject.getInt("ticketAvailableCount"));
			signTicket.setBeginTime(jsonObject.getString("startSalesTime"));
			signTicket.setTicketDesc(jsonObject.getString("ticketDescription"));

			// The server supplies the total, sold and available counts. None is derived from the
			// others here.
			signTicket.setTotalCount(jsonObject.getInt("ticketCount"));
			signTicket.setSoldCount(jsonObject.getInt("selledTicketCount"));
			
			tickets.add(signTicket);
		}		
	}
	
	public List<SignTicket> getTickets() {
		return tickets;
	}
}
