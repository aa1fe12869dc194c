/*
 * Downloads the full attendee list of one event and stores it locally. doRequest first marks
 * checked-in attendees from the status endpoint, then fetches the list and stores its maxTime. It
 * gives each attendee a one-character index letter and lowercase search keywords, then groups the
 * list by that letter. It posts the list to the handler, saves it in slices of BATCH_SIZE and
 * finally records the count and update time for the event. AttendeeSaveRunnable can repeat the
 * slicing save from attendees, batchCount and remainderCount, so those must be computed before it
 * runs.
 */
package com.zalralin.eventdove.api;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for loading AttendeeInfo data from server
 * 
 */
public class AttendeeSyncTask extends ApiTask {
	private static final String TAG = "CheckIn:" + AttendeeSyncTask.class.getSimpleName();
	
	public static boolean isRunning = false;
	
	private List<NameValuePair> params;
	private Handler handler;
	private String eventId;
	private String attendeeStatus;

	private int offset = 0;
	final int BATCH_SIZE = 500; // define the batch size to save data to DB
	int batchCount;
	int remainderCount;
	
	/**
	 * Reads attendees and the counts from this task when it runs, so it only has data to save
	 * after doRequest has set them.
	 */
	Runnable saveTask = new AttendeeSaveRunnable(this);
		
	List<AttendeeBean> attendees;

	public AttendeeSyncTask(String urlPartial, String event_id, String attendeeStatus,
			Handler h) {
		this.serverUrl = urlPartial;
		this.handler = h;
		this.eventId = event_id;
		this.attendeeStatus = attendeeStatus;

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("time", ""));
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("token", UserDao.getInstance().loadUser().getToken() + ""));

		params.add(new BasicNameValuePair("eventId", event_id));
	}
	
    private void sendResult(List<AttendeeBean> allAttendeeList){
        if(handler != null){
            Message msg = new Message();
            msg.obj = allAttendeeList;
            msg.what = 10;
            handler.sendMessage(msg);
        }
    }
    
    /**
     * Same as in AttendeePageTask: the ids the server lists with checkinStatus 1 are marked
     * checked in for this event, and an empty array skips the store call.
     */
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
		long startTime = System.currentTimeMillis();
		// 1.先同步状态
	    syncStatus();
		long checkinStatusDone = System.currentTimeMillis();
		LogFileWriter.getInstance(TAG).writeRecord("更新状态完成，耗时：" + (checkinStatusDone - startTime));
		
		// 2.同步名单
        JsonRequest request = new JsonRequest(this.serverUrl, params);
        request.execute();
        String responseStr = request.readJson();
        JSONObject json = new JSONObject(responseStr);
		String errorCode = json.getString("errorCode");
		this.checkErrorCode(errorCode);
		
        JSONObject jsonObj = json.getJSONObject("returnObject");
        JSONArray attendeeListArray = jsonObj.getJSONArray("attendeeList");
        // maxTime is stored per event before the list is processed, so it is kept even when the
        // list turns out to be empty.
        long maxTime = jsonObj.getLong("maxTime");
        UserPreferences.getInstance().setMaxTime(maxTime, eventId);

        // content is object with Json string
        Type collectionType = new AttendeeListTypeToken(this).getType();
        Gson gson = new Gson();
        attendees = gson.fromJson(attendeeListArray.toString(), collectionType);
        LogFileWriter.getInstance(TAG).writeRecord("allAttendees.Size:" + attendees.size());
		long jsonDone = System.currentTimeMillis();
		LogFileWriter.getInstance(TAG).writeRecord("同步状态完成，目前总耗时：" + (jsonDone - startTime));
		
        for (AttendeeBean b : attendees) {
            // The index letter comes from the first character only if it is in lowercase a to z,
            // and is uppercased; for example, zhou gives Z, while Zhou, 3d or an empty string give
            // #.
            if (!b.getSortedStr().equals("")) {
                String firstLetter = b.getSortedStr().substring(0, 1);
                if ("abcdefghijklmnopqrstuvwxyz".indexOf(firstLetter) < 0) {
                    b.setSortedStr("#");
                } else {
                    b.setSortedStr(firstLetter.toUpperCase());
                }
            } else {
                b.setSortedStr("#");
            }

            b.setEventId(eventId);
            // Keywords join the last and first names and lowercase them; for example, Li and Na
            // give lina.
            b.setKeywords((b.getLastName() + b.getFirstName()).toLowerCase());
        }
        
		int allCount = attendees.size();
		// With no attendees, the handler gets a null obj and the method returns before anything is
		// saved or the event config is updated.
		if (allCount == 0) {
			// sendMessage
			sendResult(null);
			return;
		}
		
		// 3.排序
		batchCount = allCount / BATCH_SIZE;
		remainderCount = allCount % BATCH_SIZE;
		
		List<String> sortedStrArr = new ArrayList<String>();
		for (AttendeeBean ab : attendees) {
			// Collects each distinct letter once; contains scans the list, which holds at most 27
			// values (A to Z and #).
			if (!sortedStrArr.contains(ab.getSortedStr())) {
				sortedStrArr.add(ab.getSortedStr());
			}
		}
		
		long sortedStrDone = System.currentTimeMillis();
		LogFileWriter.getInstance(TAG).writeRecord("排序完成，目前总耗时：" + (sortedStrDone - startTime));
		// Natural String order puts # before A to Z, so the # group comes first.
		Collections.sort(sortedStrArr);
		//再次排序
		List<AttendeeBean> groupedAttendees = new ArrayList<AttendeeBean>();
		// With letters in the outer loop and attendees in the inner loop, the server order is kept
		// inside each group; every attendee matches exactly one letter, so the list size is
		// unchanged.
		for(String s : sortedStrArr){
			for(AttendeeBean b : attendees){
				if(s.equals(b.getSortedStr())){
					groupedAttendees.add(b);
				}
			}
		}
		attendees = groupedAttendees;
		
		// Under 500 attendees, the whole list is saved and then posted. Otherwise only the first
		// 20 are posted, before the saves; these 20 always exist because the list then holds at
		// least 500.
		if (batchCount == 0) {
			if (remainderCount > 0) {
				List<AttendeeBean> subList = attendees;
				AttendeeDao.getInstance().saveAll(subList);
				
				sendResult(subList);
			}
		} else if (batchCount > 0) {
			sendResult(attendees.subList(0, 20));
			for (int i = 0; i < batchCount; i++) {
				List<AttendeeBean> subList = attendees
						.subList(i * BATCH_SIZE, (i + 1) * BATCH_SIZE);
				AttendeeDao.getInstance().saveAll(subList);
			}
			if (remainderCount > 0) {
				List<AttendeeBean> subList = attendees.subList(batchCount
						* BATCH_SIZE, attendees.size());
				AttendeeDao.getInstance().saveAll(subList);
			}
		}
		
		long saveDone = System.currentTimeMillis();
		LogFileWriter.getInstance(TAG).writeRecord("插入完成，目前总耗时：" + (saveDone - startTime));
		
		ContentValues values = new ContentValues();
		values.put("eventId", eventId);
		values.put("updateTime",
				CommonUtil.currentChineseDateTime());
		// totalCount is the size of the grouped list, which equals the downloaded count.
		values.put("totalCount", attendees.size());
		
		OfflineEventsConfigDao.getInstance().update(values, eventId);
	}
	
	@Override
	protected void checkNetwork() {
		super.checkNetwork();
	}
}
