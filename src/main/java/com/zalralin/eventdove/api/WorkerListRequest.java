/*
 * Loads the on-site workers of one event. doRequest() checks errorCode and maps each element of
 * returnObject by hand into a WorkerBean, moving the server's localeWorker-prefixed keys into
 * plain bean fields. getWorkers() returns the resulting list.
 */
package com.zalralin.eventdove.api;

import com.zalralin.eventdove.bean.WorkerBean;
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
 * 获取活动现场工作人员列表的API请求
 */
public class WorkerListRequest extends ApiTask {
	private List<NameValuePair> params;
	private List<WorkerBean> workers;

	public WorkerListRequest(String serverUrl, String eventId){
		this.serverUrl = serverUrl;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(
				"version",
				"1.0"));
		params.add(new BasicNameValuePair(
				"access_token",
				"android_client"));
		params.add(new BasicNameValuePair("eventId", eventId));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		JsonRequest workerListRequest = new JsonRequest(serverUrl, params);
		workerListRequest.execute();
		JSONObject resultObject = new JSONObject(workerListRequest.readJson());
		checkErrorCode(resultObject.getString("errorCode"));
		JSONArray workerArray = resultObject.getJSONArray("returnObject");
		// Filled locally and assigned to workers only after the loop, so a JSONException on any
		// element leaves workers unchanged.
		List<WorkerBean> list = new ArrayList<WorkerBean>();
		int size = workerArray.length();
		WorkerBean worker;
		JSONObject workerObject;
		for (int i = 0; i < size; i++){
			workerObject = workerArray.getJSONObject(i);
			worker = new WorkerBean();
			// Each key is read with getString, so every element must carry all six keys. For
			// example, one element without localeWorkerPhone aborts the whole list.
			worker.setDuty(workerObject.getString("localeWorkerDuty"));
			worker.setEmail(workerObject.getString("localeWorkerEmail"));
			worker.setName(workerObject.getString("localeWorkerName"));
			worker.setState(workerObject.getString("state"));
			worker.setTelephone(workerObject.getString("localeWorkerPhone"));
			worker.setWorkerId(workerObject.getString("localeWorkerId"));
			list.add(worker);
		}
		workers = list;

	}

	public List<WorkerBean> getWorkers() {
		// Returns an empty list, never null, before a successful run.
		return workers == null ? new ArrayList<WorkerBean>() : workers;
	}
}
