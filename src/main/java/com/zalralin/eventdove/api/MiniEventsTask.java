/*
 * Fetches the user's events and sorts them into groups. doRequest parses
 * returnObject.miniEventList with Gson, then puts each event with role 1 into ownedEvents and
 * every other event into sharedEvents. Shared events with pubStatus 4 or 0 are skipped. Only the
 * full list and the shared list have getters here, and both return empty lists until doRequest has
 * run.
 */
package com.zalralin.eventdove.api;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniEventsTask extends ApiTask {
	private final static String TAG = "CheckIn:" + MiniEventsTask.class.getSimpleName();
	
	private List<NameValuePair> params;
	private List<MiniEvent> miniEvents;
	private List<MiniEvent> ownedEvents;
	private List<MiniEvent> sharedEvents;
    private List<MiniEvent> publishedEvents;

	public MiniEventsTask(String urlPartial) {
		this.serverUrl = urlPartial;
		this.params = new ArrayList<NameValuePair>();
		this.params.add(new BasicNameValuePair("version", "1.0"));
		this.params.add(new BasicNameValuePair("access_token", "android_client"));
		this.params.add(new BasicNameValuePair("token", UserDao.getInstance().loadUser().getToken() + ""));
	}

	@Override
	protected void doRequest() throws IOException, JSONException {
		// create request
        JsonRequest request = new JsonRequest(this.serverUrl, this.params);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
		String errorCode = json.getString("errorCode");
		this.checkErrorCode(errorCode);
		
        JSONObject mini_events = json.getJSONObject("returnObject");
        JSONArray sessionListArray = mini_events.getJSONArray("miniEventList");
        LogFileWriter.getInstance(TAG).writeRecord("长度:" + sessionListArray.length());
        // content is object with Json string
        Type collectionType = new MiniEventsTypeToken(this).getType();
        Gson gson = new Gson();
        miniEvents = gson.fromJson(sessionListArray.toString(), collectionType);
        // New lists are built on every call, so repeated runs don't accumulate entries.
        ownedEvents = new ArrayList<MiniEvent>();
        sharedEvents = new ArrayList<MiniEvent>();
        publishedEvents = new ArrayList<MiniEvent>();

        for (MiniEvent m : miniEvents) {
            if (m.getRole() == 1) {
                ownedEvents.add(m);
                // An event counts as published when its status is at most 2 and not 0: 1, 2 and
                // any negative value qualify, while 0 and values of 3 or more do not.
                if(m.getPubStatus() <= 2 && m.getPubStatus() != 0){
                    publishedEvents.add(m);
                }
            } else {
                // skip events with publish status 4 or 0
                if (m.getPubStatus() == 4
                        || m.getPubStatus() == 0) {
                    // continue also skips the log line below, so skipped events leave no record.
                    continue;
                } else {
                	sharedEvents.add(m);
                }
            }
            // Logs the running published count once for each event that was not skipped.
            LogFileWriter.getInstance(TAG).writeRecord("长度:" + publishedEvents.size());
        }
	}
	
	public List<MiniEvent> getMiniEvents(){
		// Null until doRequest succeeds, hence the fallback to a fresh empty list.
		return miniEvents == null ? new ArrayList<MiniEvent>() : miniEvents;
	}
	
	public List<MiniEvent> getSharedEvents(){
		return sharedEvents == null ? new ArrayList<MiniEvent>() : sharedEvents;
	}
}
