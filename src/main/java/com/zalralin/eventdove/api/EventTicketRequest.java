/*
 * Loads the ticket types of one event. The constructor packs fixed values, the stored user's token
 * and username, and the event id. doRequest() checks errorCode and lets Gson map returnObject into
 * TicketBean objects, which getTickets() returns.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.TicketBean;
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
 * 获取活动票种列表的API请求
 */
public class EventTicketRequest extends ApiTask {

	private List<NameValuePair> params;
	private List<TicketBean> tickets;

	public EventTicketRequest(String serverUrl, String eventId){
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		// loadUser() is called once for each of these two fields, both at construction.
		// Concatenating with an empty string turns a null token into the text "null".
		params.add(new BasicNameValuePair(
				"token",
				""+ UserDao.getInstance().loadUser().getToken()));
		params.add(new BasicNameValuePair(
				"loginName",
				UserDao.getInstance().loadUser().getUsername()));
		params.add(new BasicNameValuePair("eventId", eventId));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest eventTicketRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		eventTicketRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(eventTicketRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// 得到返回对象中的JSONArray
		JSONArray ticketArray = resultObject.getJSONArray("returnObject");
		//利用TypeToken子类，为Gson提供泛型信息
		Type type = new EventTicketTypeToken(this).getType();
		// Gson builds an ArrayList<TicketBean>, the type given by EventTicketTypeToken. An empty
		// returnObject array gives an empty list. A shape mismatch throws Gson's own exception
		// rather than JSONException, and tickets then keeps its previous value.
		tickets = new Gson().fromJson(ticketArray.toString(), type);
	}

	public List<TicketBean> getTickets() {
		// Returns an empty list instead of null until a successful run.
		return tickets == null ? new ArrayList<TicketBean>() : tickets;
	}
}
