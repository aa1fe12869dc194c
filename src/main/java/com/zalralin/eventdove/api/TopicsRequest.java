/*
 * Fetches a topic list from serverUrl with no parameters and no errorCode check. It reads the
 * statuses array into TopicsBean objects through Gson, and getTopics() returns the result.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.TopicsBean;
import com.zalralin.eventdove.net.JsonRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取话题列表的请求
 */
public class TopicsRequest extends ApiTask {

	LinkedList<TopicsBean> topics;

	public TopicsRequest(String serverUrl){
		// Starts as an empty list so getTopics() has something to return before any request.
		// doRequest() replaces it.
		topics = new LinkedList<TopicsBean>();
		this.serverUrl = serverUrl;
	}

	@Override
	protected void doRequest() throws IOException, JSONException {

		JsonRequest topicsRequest = new JsonRequest(serverUrl);
		topicsRequest.execute();
		JSONObject resultObject = new JSONObject(topicsRequest.readJson());
		JSONArray topicsArray = resultObject.getJSONArray("statuses");
		//利用TypeToken子类，为Gson提供泛型信息
		Type type = new TopicsTypeToken(this).getType();
		topics = new Gson().fromJson(topicsArray.toString(), type);
		// Writes each topic's created_at and its user's avatar_large to standard output. The loop
		// does not change the topics list.
		for (TopicsBean topic : topics){
			System.out.println(topic.getCreated_at());
			System.out.println(topic.getUser().getAvatar_large());
		}
	}

	public LinkedList<TopicsBean> getTopics() {
		return topics == null ? new LinkedList<TopicsBean>() : topics;
	}
}
