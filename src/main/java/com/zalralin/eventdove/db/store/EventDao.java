/*
 * Reads and writes event rows, as MiniEvent beans, through the ContentResolver at
 * MiniEventsContract.CONTENT_URI. toContentValues and fromCursor convert each bean field to and
 * from a column. Rows are told apart by the pair eventId and role: save updates a row matching
 * both, or inserts one. getOwnedEvents reads role 1 and getJoinedEvents reads role 0. queryRange
 * pages over all rows in memory, findById fetches one event by eventId, and clearAll empties the
 * table. One lazily created instance is shared by every caller.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.MiniEventsContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.ArrayList;
import java.util.List;

public class EventDao {
    
    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static EventDao instance;
    
    private static final String TAG = "EventDove:" + EventDao.class.getSimpleName();
    
    private ContentResolver resolver;
    
    private EventDao(Context context) {
        resolver = context.getContentResolver();
    }
    
    /**
     * Builds the single instance from the application context the first time it is asked for.
     */
    public static EventDao getInstance() {
        if (instance == null) {
            instance = new EventDao(EventDoveApp.getAppContext());
        }
        return instance;
    }
    
    /**
     * The bean's eventEndtime and subdomainName go into columns spelled eventEndTime and
     * subDomainName; fromCursor reads them back under the same spellings.
     */
    public ContentValues toContentValues(MiniEvent me) {
        ContentValues values = new ContentValues();
        values.put("eventId", me.getEventId());
        values.put("eventTitle", me.getEventTitle());
        values.put("eventTime", me.getEventTime());
        values.put("eventAddress", me.getEventAddress());
        values.put("attendeeCount", me.getAttendeeCount());
        values.put("brief", me.getBrief());
        values.put("priceSign", me.getPriceSign());
        values.put("topic", me.getTopic());
        values.put("eventEndTime", me.getEventEndtime());
        values.put("income", me.getIncome());
        values.put("logoUrl", me.getLogoUrl());
        values.put("bannerUrl", me.getBannerUrl());
        values.put("organizerId", me.getOrganizerId());
        values.put("organizerName", me.getOrganizerName());
        values.put("owner", me.getOwner());
        values.put("ownerEmail", me.getOwnerEmail());
        values.put("pubStatus", me.getPubStatus());
        values.put("regCount", me.getRegCount());
        values.put("subDomainName", me.getSubdomainName());
        values.put("summary", me.getSummary());
        values.put("totalFee", me.getTotalFee());
        values.put("role", me.getRole());
        values.put("ticketCount", me.getTicketCount());
        values.put("advertIcon", me.getAdvertIcon());
        values.put("lat", me.getLat());
        values.put("lng", me.getLng());
        values.put("attendeeStatus", me.getAttendeeStatus());
        return values;
    }
    
    /**
     * Reads the row at the cursor's current position, so the caller must have moved it onto a row.
     * income and totalFee are read as doubles, and lat and lng as strings.
     */
    public MiniEvent fromCursor(Cursor cursor) {
        MiniEvent me = new MiniEvent();
        me.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        me.setEventTitle(cursor.getString(cursor.getColumnIndex("eventTitle")));
        me.setEventTime(cursor.getString(cursor.getColumnIndex("eventTime")));
        me.setEventAddress(cursor.getString(cursor.getColumnIndex("eventAddress")));
        me.setAttendeeCount(cursor.getInt(cursor.getColumnIndex("attendeeCount")));
        me.setBrief(cursor.getString(cursor.getColumnIndex("brief")));
        me.setPriceSign(cursor.getString(cursor.getColumnIndex("priceSign")));
        me.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
        me.setEventEndtime(cursor.getString(cursor.getColumnIndex("eventEndTime")));
        me.setIncome(cursor.getDouble(cursor.getColumnIndex("income")));
        me.setLogoUrl(cursor.getString(cursor.getColumnIndex("logoUrl")));
        me.setBannerUrl(cursor.getString(cursor.getColumnIndex("bannerUrl")));
        me.setOrganizerId(cursor.getString(cursor.getColumnIndex("organizerId")));
        me.setOrganizerName(cursor.getString(cursor.getColumnIndex("organizerName")));
        me.setOwner(cursor.getInt(cursor.getColumnIndex("owner")));
        me.setOwnerEmail(cursor.getString(cursor.getColumnIndex("ownerEmail")));
        me.setPubStatus(cursor.getInt(cursor.getColumnIndex("pubStatus")));
        me.setRegCount(cursor.getInt(cursor.getColumnIndex("regCount")));
        me.setSubdomainName(cursor.getString(cursor.getColumnIndex("subDomainName")));
        me.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
        me.setTotalFee(cursor.getDouble(cursor.getColumnIndex("totalFee")));
        me.setRole(cursor.getInt(cursor.getColumnIndex("role")));
        me.setTicketCount(cursor.getInt(cursor.getColumnIndex("ticketCount")));
        me.setAdvertIcon(cursor.getString(cursor.getColumnIndex("advertIcon")));
        me.setLat(cursor.getString(cursor.getColumnIndex("lat")));
        me.setLng(cursor.getString(cursor.getColumnIndex("lng")));
        me.setAttendeeStatus(cursor.getInt(cursor.getColumnIndex("attendeeStatus")));
        return me;
    }
    
    /**
     * Never returns null: when no row matches, the caller gets the empty MiniEvent created at the
     * start. When the same eventId is stored under both roles, only the first row returned is
     * used.
     */
    public MiniEvent findById(String eventId) {
        MiniEvent me = new MiniEvent();
        Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI,
                MiniEventsContract.COLUMNS,
                "eventId=?",
                new String[] {
                    eventId
                },
                null);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            me = fromCursor(cursor);
        }
        cursor.close();
        return me;
    }
    
    /**
     * @param start start index
     * @param limit limit number
     * @return list of events
     */
    public List<MiniEvent> queryRange(int start, int limit) {
        List<MiniEvent> list = new ArrayList<MiniEvent>();
        // Fetches every event and pages in memory rather than in the query; the row count is also
        // written to the log file.
        Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI,
                MiniEventsContract.COLUMNS,
                "1=1",
                null,
                null);
        LogFileWriter.getInstance(TAG).writeRecord("c:" + cursor.getCount());
        if (cursor.getCount() > 0) {
            // If start is at or past the row count, the cursor ends up after the last row and the
            // loop adds nothing.
            cursor.moveToPosition(start);
            // Stops after limit rows or at the end of the cursor: with 12 rows, start=10 and
            // limit=5 return rows 10 and 11.
            for (int i = 0; i < limit && !cursor.isAfterLast(); i++) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return list;
    }
    
    /**
     * Returns every stored event with role 1; an empty table gives an empty list.
     */
    public List<MiniEvent> getOwnedEvents() {
        ArrayList<MiniEvent> events = new ArrayList<MiniEvent>();
        Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI,
                MiniEventsContract.COLUMNS,
                "role = 1",
                null,
                null);
        // moveToNext from the initial position before the first row visits each row once and stops
        // when none are left.
        while (cursor.moveToNext()) {
            events.add(fromCursor(cursor));
        }
        cursor.close();
        return events;
    }
    
    /**
     * Upsert keyed by eventId and role, so the same event can be stored twice, once under each
     * role. The role is bound as its decimal text.
     */
    public void save(MiniEvent me) {
        Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI,
                MiniEventsContract.COLUMNS,
                "eventId=? AND role=?",
                new String[] {
                        me.getEventId(), "" + me.getRole()
                },
                null);
        ContentValues values = toContentValues(me);
        // Any existing row for the pair is overwritten with every column from toContentValues.
        if (cursor.getCount() > 0) {
            resolver.update(MiniEventsContract.CONTENT_URI, values, "eventId"
                    + "=? AND role=?", new String[] {
                me.getEventId(), "" + me.getRole()
            });
        } else {
            resolver.insert(MiniEventsContract.CONTENT_URI, values);
        }
        cursor.close();
    }
    
    /**
     * Returns every stored event with role 0.
     */
    public List<MiniEvent> getJoinedEvents() {
        ArrayList<MiniEvent> events = new ArrayList<MiniEvent>();
        Cursor cursor = resolver.query(MiniEventsContract.CONTENT_URI,
                MiniEventsContract.COLUMNS,
                "role = 0",
                null,
                null);
        while (cursor.moveToNext()) {
            events.add(fromCursor(cursor));
        }
        cursor.close();
        return events;
    }
    
    /**
     * Deletes every event row, whatever its role.
     */
    public void clearAll() {
        resolver.delete(MiniEventsContract.CONTENT_URI, "1=1", null);
    }
}
