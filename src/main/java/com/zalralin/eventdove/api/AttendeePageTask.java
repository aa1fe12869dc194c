/*
 * Fetches one page of attendees for an event. It first asks the server which attendees are checked
 * in and marks them in the local store. It then requests the page given by start and count, parses
 * it with Gson into attendees and posts that list to the handler. Unlike AttendeeSyncTask, it
 * neither normalizes nor saves the list here; AttendeePageSaveRunnable reads attendees, PAGE_SIZE,
 * batchCount and remainderCount from this task to save it in slices.
 */
package com.zalralin.eventdove.api;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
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
 *get AttendeeInfo data from server
 * 
 */
public class AttendeePageTask extends ApiTask{
	private static final String TAG = "CheckIn:" + AttendeePageTask.class.getSimpleName();
	
	/**
	 * Static, so one flag is shared by every instance of this class.
	 */
	public static boolean isRunning = false;
	
	private List<NameValuePair> params;
	private Handler handler;
	private String eventId;
	private List<String> pendingKeys = new ArrayList<String>();
	
	private int offset = 0;
	final int PAGE_SIZE = 20; // define the batch size to save data to DB
	int batchCount;
	int remainderCount;
	/**
	 * Holds this task, so when it runs it reads attendees and the batch counts at that moment
	 * rather than when it is built.
	 */
	Runnable saveTask = new AttendeePageSaveRunnable(this);
		
	List<AttendeeBean> attendees;

	public AttendeePageTask(String urlPartial, String event_id, int start, int pageSize, Handler h) {
		this.serverUrl = urlPartial;
		this.handler = h;
		this.eventId = event_id;

		this.params = new ArrayList<NameValuePair>();

		this.params.add(new BasicNameValuePair("version", "1.0"));
		this.params.add(new BasicNameValuePair("access_token", "android_client"));
		// The token is read from the stored user when the task is built, not when it runs.
		this.params.add(new BasicNameValuePair("token", UserDao.getInstance().loadUser().getToken() + ""));

		this.params.add(new BasicNameValuePair("start", start + ""));
		this.params.add(new BasicNameValuePair("count", pageSize + ""));
		this.params.add(new BasicNameValuePair("eventId", event_id));
	}
	
    private void sendResult(List<AttendeeBean> allAttendeeList){
        if(this.handler != null){
            Message msg = new Message();
            msg.obj = allAttendeeList;
            // Receivers tell this result apart by what = 10; obj is the parsed list, which may be
            // empty.
            msg.what = 10;
            this.handler.sendMessage(msg);
        }
    }
    
    private void syncStatus() throws IOException, JSONException {
        JSONObject json;
        JsonRequest request;
        // update attendee status
        List<NameValuePair> statusParams = new ArrayList<NameValuePair>();
        statusParams.add(new BasicNameValuePair("version", "1.0"));
        statusParams.add(new BasicNameValuePair("access_token", "android_client"));
        statusParams.add(new BasicNameValuePair("eventId", eventId));
        statusParams.add(new BasicNameValuePair("checkinStatus", "1"));
        request = new JsonRequest("/open/sync_attendee_status.do", statusParams);
        request.execute();
        String responseStr = request.readJson();
        json = new JSONObject(responseStr);
        String errorCode = json.getString("errorCode");
        this.checkErrorCode(errorCode);
        JSONArray idList = json.getJSONArray("returnObject");
        String[] ids = null;
        int len = idList.length();
        // ids stays null when the server returns no ids, so checkInBatch runs only when there is
        // at least one id.
        if (len > 0) {
            ids = new String[len];
            for (int i = 0; i < len; i++) {
                ids[i] = idList.getString(i);
            }
        }

        if (ids != null && ids.length > 0) {
            AttendeeDao.getInstance().checkInBatch(ids, eventId);
        }
    }

	@Override
	protected void doRequest() throws IOException, JSONException {
		// 1.先同步状态
	    syncStatus();
		
		// 2.同步名单
        JsonRequest request = new JsonRequest(this.serverUrl, this.params);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
		String errorCode = json.getString("errorCode");
		this.checkErrorCode(errorCode);
		// The page sits under returnObject.attendeeList; a missing key makes org.json throw
		// JSONException, which doRequest passes on to its caller.
		JSONObject jsonObj = json.getJSONObject("returnObject");
        JSONArray attendeeListArray = jsonObj.getJSONArray("attendeeList");
        // content is object with Json string
        Type collectionType = new AttendeePageTypeToken(this).getType();
        Gson gson = new Gson();
        this.attendees = gson.fromJson(attendeeListArray.toString(), collectionType);
        
        sendResult(this.attendees);
	}
	
	@Override
	protected void checkNetwork() {
		super.checkNetwork();
	}
}
