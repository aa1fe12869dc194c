/*
 * Loads the stored user's purchased tickets and splits them into three parallel lists: event
 * titles, logo URLs and attendees. Each entry sits at the same index as the ticket it came from.
 * doRequest() checks errorCode, has Gson build TicketsBean objects from returnObject, then walks
 * them once to fill the side lists.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.TicketsBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已购票的参与人列表
 */
public class TicketAttendeeRequest extends ApiTask {

	private List<NameValuePair> params;
	private List<TicketsBean> tickets;
	/**
	 * logoUrls, eventTitles and attendees share indices with tickets: entry i of each list comes
	 * from ticket i.
	 */
	private List<String> logoUrls;
	private List<String> eventTitles;
	private List<AttendeeBean> attendees;

	public TicketAttendeeRequest(String serverUrl){
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		params.add(new BasicNameValuePair("loginName",
				UserDao.getInstance().loadUser().getUsername()));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest ticketListRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		ticketListRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(ticketListRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// 得到返回对象中的JSONArray
		JSONArray ticketArray = resultObject.getJSONArray("returnObject");
		//利用TypeToken子类，为Gson提供泛型信息
		Type type = new TicketListTypeToken(this).getType();
		tickets = new Gson().fromJson(ticketArray.toString(), type);
		// The three lists are recreated on every run, so a second execute() replaces them rather
		// than appending. For example, three tickets give three lists of size 3.
		eventTitles = new ArrayList<String>();
		logoUrls = new ArrayList<String>();
		attendees = new ArrayList<AttendeeBean>();
		int size = tickets.size();
		for (int i = 0; i < size; i++){
			eventTitles.add(tickets.get(i).getMiniEvent().getEventTitle());
			logoUrls.add(tickets.get(i).getMiniEvent().getLogoUrl());
			attendees.add(tickets.get(i).getAttendeeBean());

		}
	}

	public List<String> getLogoUrls() {
		// This getter and getEventTitles() return null until doRequest() has completed, whereas
		// getTickets() and getAttendees() fall back to empty lists.
		return logoUrls;
	}

	public List<String> getEventTitles() {
		return eventTitles;
	}

	public List<TicketsBean> getTickets() {
		// Returns an empty list, not null, until a successful run.
		return tickets == null ? new ArrayList<TicketsBean>() : tickets;
	}

	public List<AttendeeBean> getAttendees() {
		return attendees == null ? new ArrayList<AttendeeBean>() : attendees;
	}
}
