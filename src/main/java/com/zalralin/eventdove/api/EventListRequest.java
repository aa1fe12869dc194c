/*
 * Fetches the stored user's event list. The constructor builds the form parameters once, from
 * fixed values and the stored user's login id. doRequest() sends them through JsonRequest, checks
 * errorCode, and copies each element of returnObject field by field into a MiniEvent. getEvents()
 * returns the parsed list, or an empty one before a successful run.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.MiniEvent;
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

/**
 * 获取会议活动列表的API请求
 */
public class EventListRequest extends ApiTask {

	private static final String TAG = "EventDove:"
			+ EventListRequest.class.getSimpleName();
	/**
	 * Filled once at construction, so the request carries whichever user was stored at that time,
	 * even if execute() runs later.
	 */
	private List<NameValuePair> params;
	private List<MiniEvent> events;

	/**
	 * {@link EventListRequest} 的构造函数，用于传递API接口的URL
	 * @param serverUrl API接口的URL
	 */
	public EventListRequest(String serverUrl) {
		this.serverUrl = serverUrl;
		//初始化请求参数
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		// The login id is read here, at construction, not when execute() runs. Concatenating with
		// an empty string turns it into text.
		params.add(new BasicNameValuePair("loginId",
				"" + UserDao.getInstance().loadUser().getLoginId()));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 初始化请求参数
		JsonRequest eventListRequest = new JsonRequest(serverUrl, params);
		// 执行请求
		eventListRequest.execute();
		// 建立新的JSONObject对象，json解析的过程有可能会抛出JSONException
		JSONObject resultObject = new JSONObject(eventListRequest
				.readJson());
		// 取出返回对象中的错误码
		checkErrorCode(resultObject.getString("errorCode"));
		// 得到返回对象中的JSONArray
		JSONArray eventArray = resultObject.getJSONArray("returnObject");
		// Pre-sized to the array length and built locally. It is assigned to events only after the
		// loop, so a parse failure mid-loop leaves events at its previous value.
		List<MiniEvent> list = new ArrayList<MiniEvent>(eventArray.length());
		// 解析JSONArray，临时的MiniEvent对象
		MiniEvent miniEvent;
		JSONObject jsonObject;
		for (int i = 0; i < eventArray.length(); i++) {
			// Every key below is read with a strict getter. One element missing a key, or holding
			// a value that cannot be converted for getInt or getDouble, throws JSONException and
			// aborts the whole list.
			jsonObject = eventArray.getJSONObject(i);
			miniEvent = new MiniEvent();
			miniEvent.setAttendeeCount(jsonObject.getInt("attendeeCount"));
			miniEvent.setBrief(jsonObject.getString("brief"));
			miniEvent.setEventAddress(jsonObject.getString("eventAddress"));
			miniEvent.setEventEndtime(jsonObject.getString("eventEndtime"));
			miniEvent.setEventId(jsonObject.getString("eventId"));
			miniEvent.setEventTime(jsonObject.getString("eventTime"));
			miniEvent.setEventTitle(jsonObject.getString("eventTitle"));
			// income and totalFee are read as doubles, while lat and lng below are kept as
			// strings.
			miniEvent.setIncome(jsonObject.getDouble("income"));
			miniEvent.setLogoUrl(jsonObject.getString("logoUrl"));
			miniEvent.setBannerUrl(jsonObject.getString("bannerUrl"));
			miniEvent.setOrganizerId(jsonObject.getString("organizerId"));
			miniEvent.setOrganizerName(jsonObject.getString("organizerName"));
			miniEvent.setOwner(jsonObject.getInt("owner"));
			miniEvent.setOwnerEmail(jsonObject.getString("ownerEmail"));
			miniEvent.setPubStatus(jsonObject.getInt("pubStatus"));
			miniEvent.setRegCount(jsonObject.getInt("regCount"));
			miniEvent.setSubdomainName(jsonObject.getString("subdomainName"));
			miniEvent.setSummary(jsonObject.getString("summary"));
			miniEvent.setTotalFee(jsonObject.getDouble("totalFee"));
			miniEvent.setAttendeeStatus(jsonObject.getInt("attendeeStatus"));
			miniEvent.setLat(jsonObject.getString("lat"));
			miniEvent.setLng(jsonObject.getString("lng"));
			miniEvent.setRole(jsonObject.getInt("role"));
			miniEvent.setTicketCount(jsonObject.getInt("ticketCount"));
			miniEvent.setAdvertIcon(jsonObject.getString("advertIcon"));
			list.add(miniEvent);
		}
		events = list;
	}

	/**
	 * 得到请求获取的会议活动列表
	 * @return 请求结果中的会议活动数据
	 */
	public List<MiniEvent> getEvents() {
		// Returns a fresh empty list, not null, until doRequest() succeeds. After that it returns
		// the stored list itself, so changes made by a caller show up in it.
		return events == null ? new ArrayList<MiniEvent>() : events;
	}
}
