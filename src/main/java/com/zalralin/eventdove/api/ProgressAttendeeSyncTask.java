/*
 * Runs a full attendee sync for one event as an ApiTask request: doRequest first marks server-side
 * check-ins locally, then downloads the attendee list, stores the server's maxTime, normalizes
 * each attendee's group letter, event id and keywords, regroups the list alphabetically and writes
 * it through AttendeeDao. Progress percentages go back through the optional Handler as messages
 * tagged with the caller's list position, and timing records go to LogFileWriter. Request
 * parameters are fixed in the constructor, and doRequest keeps its intermediate list and chunk
 * counts in fields.
 */
package com.zalralin.eventdove.api;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.net.JsonRequest;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads all attendees of one event, re-sorts them by their first-letter group and stores them
 * in chunks of chunkSize, reporting progress through the handler.
 */
public class ProgressAttendeeSyncTask extends ApiTask {

    /**
     * Built from AttendeeSyncTask's simple name, so this task's log records appear under that
     * class's name.
     */
    private static final String TAG = "EventDove:" + AttendeeSyncTask.class.getSimpleName();

    private String eventId;
    private String attendeeStatus;
    private int offset = 0;
    private final int chunkSize = 200;// 每次插入200条
    /**
     * Reassigned in doRequest: first the Gson result, then the regrouped list that the chunked
     * saves slice.
     */
    private List<AttendeeBean> attendees;
    private Handler handler;

    /* The event's position in the caller's list, sent back as arg2 of each progress message. */
    private int listPosition = 0;

    public static boolean syncing = false;

    /**
     * Built once in the constructor and posted unchanged on every doRequest; syncCheckinStatus
     * uses its own local list.
     */
    private List<NameValuePair> params;

    /**
     * The request parameters are built once here, so doRequest() always posts this fixed set.
     */
    public ProgressAttendeeSyncTask(String serverUrl, String eventId, String attendeeStatus, int listPosition, Handler handler) {
        // serverUrl is an inherited field; doRequest sends the attendee request there, while the
        // check-in sync uses a fixed path.
        this.serverUrl = serverUrl;
        this.handler = handler;
        this.eventId = eventId;
        this.attendeeStatus = attendeeStatus;
        this.listPosition = listPosition;

        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("time", ""));// 这个可以为空，获取全部签到者记录
        params.add(new BasicNameValuePair("version", "1.0"));
        params.add(new BasicNameValuePair("access_token", "android_client"));// 固定值
        // String concatenation turns a null user token into the text "null" rather than failing
        // here.
        params.add(new BasicNameValuePair("token", "" + UserDao.getInstance().loadUser().getToken()));
        // eventId is also kept in a field, since syncCheckinStatus and the attendee normalization
        // need it.
        params.add(new BasicNameValuePair("eventId", eventId));
    }

    /**
     * Progress goes out as message what=5, with arg1 the percent (5 to 100) and arg2 the caller's
     * list position. Without a handler this does nothing.
     */
    private void sendProgress(int totalProgress, int listPosition) {
        if (handler != null) {
            // sendMessage queues the message for the handler's Looper thread, so listeners update
            // there, not on the thread running this task.
            Message msg = new Message();
            msg.arg1 = totalProgress;
            msg.arg2 = listPosition;
            msg.what = 5;
            handler.sendMessage(msg);
        }
    }

    /**
     * Marks every attendee id the server returns as checked in locally. An empty list skips the
     * database call.
     */
    private void syncCheckinStatus() throws IOException, JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("version", "1.0"));
        params.add(new BasicNameValuePair("access_token", "android_client"));// 固定值
        params.add(new BasicNameValuePair("eventId", eventId));
        params.add(new BasicNameValuePair("checkinStatus", "1"));

        // Fixed path independent of serverUrl; only the four parameters above go with it, with no
        // user token.
        String path = "/open/sync_attendee_status.do";
        JsonRequest jsonRequest = new JsonRequest(path, params);
        jsonRequest.execute();
        String json = jsonRequest.readJson();

        JSONObject root = new JSONObject(json);
        // getString and getJSONArray throw JSONException when a key is missing, which this method
        // declares, so a malformed reply stops the whole sync.
        String errorCode = root.getString("errorCode");
        checkErrorCode(errorCode);
        JSONArray jsonArray = root.getJSONArray("returnObject");
        int length = jsonArray.length();
        String[] attendeeIds = new String[length];
        for (int i = 0; i < length; i++) {
            attendeeIds[i] = jsonArray.getString(i);
        }
        if (attendeeIds != null && attendeeIds.length > 0) {
            AttendeeDao.getInstance().checkInBatch(attendeeIds, eventId);
        }
    }

    @Override
    protected void checkNetwork() {
        super.checkNetwork();
    }

    /**
     * Set by doRequest() from the attendee count, e.g. 450 attendees give 2 full chunks and a
     * remainder of 50.
     */
    int chunkCount;
    int remainderCount;

    /**
     * Runs strictly in order; an IOException or JSONException at any step skips the rest, so no
     * 100 progress message is sent and later saves never happen.
     */
    @Override
    protected void doRequest() throws IOException, JSONException {
        // startTime anchors every log record below, so each logged figure is the total elapsed
        // milliseconds so far, not the time of one step.
        long startTime = System.currentTimeMillis();
        // 先同步参会人签到状态
        syncCheckinStatus();
        long checkinStatusDone = System.currentTimeMillis();
        LogFileWriter.getInstance(TAG).writeRecord("\u66f4\u65b0\u72b6\u6001\u5b8c\u6210\uff0c\u8017\u65f6\uff1a" + (checkinStatusDone - startTime));

        sendProgress(5, listPosition);

        JsonRequest jsonRequest = new JsonRequest(serverUrl, params);
        jsonRequest.execute();
        String json = jsonRequest.readJson();

        JSONObject jsonObject = new JSONObject(json);
        String errorCode = jsonObject.getString("errorCode");
        checkErrorCode(errorCode);

        JSONObject returnObject = jsonObject.getJSONObject("returnObject");
        JSONArray jsonArray = returnObject.getJSONArray("attendeeList");
        // getLong throws JSONException if maxTime is missing; once read it is saved next, before
        // any attendee is parsed or stored, so a later failure still leaves it saved.
        long maxTime = returnObject.getLong("maxTime");
        // 保存maxTime
        UserPreferences.getInstance().setMaxTime(maxTime, eventId);
        // The TypeToken subclass gives Gson the element type, so the list holds AttendeeBean
        // objects.
        Type type = new ProgressAttendeeListTypeToken(this).getType();
        Gson gson = new Gson();
        // Gson builds AttendeeBean objects from the array text; an empty array yields an empty
        // list, which the zero-count branch below handles.
        attendees = gson.fromJson(jsonArray.toString(), type);

        long jsonDone = System.currentTimeMillis();
        LogFileWriter.getInstance(TAG).writeRecord("\u540c\u6b65\u72b6\u6001\u5b8c\u6210\uff0c\u76ee\u524d\u603b\u8017\u65f6\uff1a" + (jsonDone - startTime));

        sendProgress(10, listPosition);

        int count = attendees.size();

        // 给参会人设置SortedStr（首字母）和EventId
        for (int i = 0; i < count; i++) {
            AttendeeBean attendee = attendees.get(i);
            if (!attendee.getSortedStr().equals("")) {
                // For "wang" the first letter is "w" and the group becomes "W"; for "Wang" it
                // becomes "#".
                String firstLetter = attendee.getSortedStr().substring(0, 1);
                // Only a lowercase ASCII first letter is kept, upper-cased. Anything else,
                // including an upper-case letter, is grouped under "#".
                if ("abcdefghijklmnopqrstuvwxyz".indexOf(firstLetter) < 0) {
                    attendee.setSortedStr("#");
                } else {
                    attendee.setSortedStr(firstLetter.toUpperCase());
                }
            } else {
                attendee.setSortedStr("#");
            }
            // 给参会人设置EventId
            attendee.setEventId(this.eventId);
            // 设置Keywords（姓名转小写）
            String str = attendee.getLastName() + attendee.getFirstName();
            // Null names are concatenated as "null" and end up in the keywords.
            String keywords = str.toLowerCase();
            // With lastName "Li" and firstName "Ming" the keywords are "liming".
            attendee.setKeywords(keywords);
        }

        count = attendees.size();
        // 如果从服务器获取的结果为空，则说明同步完成，直接抵达完成阶段
        if (0 == count) {
            // An empty download ends at 100% with nothing saved. maxTime is already stored at this
            // point.
            sendProgress(100, listPosition);
            return;
        }
        // With exactly 200 attendees chunkCount is 1 and remainderCount 0, so the remainder save
        // below is skipped.
        chunkCount = count / chunkSize;
        remainderCount = count % chunkSize;
        // Collects each distinct group letter once, in first-seen order.
        List<String> SortedStrList = new ArrayList<String>();
        // After the loop above every group is "#" or one of A to Z, so this list holds at most 27
        // entries and contains stays cheap.
        for (AttendeeBean a : attendees) {
            if (SortedStrList.contains(a.getSortedStr())) {
                // 说明有重复
                continue;
            } else {
                // 不重复则加入序列
                SortedStrList.add(a.getSortedStr());
            }
        }

        long sortedStrDone = System.currentTimeMillis();
        LogFileWriter.getInstance(TAG).writeRecord("\u6392\u5e8f\u5b8c\u6210\uff0c\u76ee\u524d\u603b\u8017\u65f6\uff1a" + (sortedStrDone - startTime));

        sendProgress(20, listPosition);

        // 重新排序
        Collections.sort(SortedStrList);
        // Collections.sort uses String order, where "#" comes before "A", so the "#" group is
        // placed first.
        List<AttendeeBean> attendeeList = new ArrayList<AttendeeBean>();// 临时参会人列表，用于SortedStrList的重排
        // Every attendee lands in exactly one group, so this reorders the list without losing or
        // duplicating entries. Within a group the download order is kept.
        for (String s : SortedStrList) {
            // One full pass over attendees per group, at most 27 passes in total.
            for (AttendeeBean a : attendees) {
                if (s.equals(a.getSortedStr())) {
                    attendeeList.add(a);
                }
            }
        }
        // 给attendees重新赋值
        attendees = attendeeList;

        // With fewer than chunkSize attendees the remainder is always positive here, since count
        // is not zero.
        if (0 == chunkCount) {
            if (remainderCount > 0) {
                // A single saveAll covers the whole list, then progress jumps from 20 straight to
                // 100.
                AttendeeDao.getInstance().saveAll(attendees);
                sendProgress(100, listPosition);
            }
        } else if (0 < chunkCount) {
            for (int j = 0; j < chunkCount; j++) {
                // subList returns views into attendees. Chunk j covers indices j*200 up to
                // (j+1)*200.
                List<AttendeeBean> curchunk = attendees.subList(j * chunkSize, (j + 1) * chunkSize);
                // Progress is sent after each save, so the first chunk reports 20 again; with 450
                // attendees 16000/450 = 35 and the two chunks report 20 and 55.
                AttendeeDao.getInstance().saveAll(curchunk);
                // Integer arithmetic: with 1000 attendees, 80*200/1000 = 16, so the chunks report
                // 20, 36, 52 and so on.
                sendProgress(20 + 80 * chunkSize / attendees.size() * j, listPosition);
            }
            if (remainderCount > 0) {
                // The last partial chunk, e.g. indices 400 to 449 for 450 attendees; it sends no
                // progress of its own.
                List<AttendeeBean> curchunk = attendees.subList(chunkCount * chunkSize, attendees.size());
                AttendeeDao.getInstance().saveAll(curchunk);
            }
            // Sent once after all chunks and any remainder are saved.
            sendProgress(100, listPosition);
        }

        long saveDone = System.currentTimeMillis();
        // The empty-list return above skips this final record.
        LogFileWriter.getInstance(TAG).writeRecord("\u63d2\u5165\u5b8c\u6210\uff0c\u76ee\u524d\u603b\u8017\u65f6\uff1a" + (saveDone - startTime));

    }

}
