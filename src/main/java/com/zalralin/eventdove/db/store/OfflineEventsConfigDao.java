/*
 * Keeps one configuration row per event, holding eventId, updateTime and totalCount, through the
 * ContentResolver at OfflineEventsConfigContract.CONTENT_URI. exists checks for an eventId, and
 * saveAll uses it to insert new configs or update existing ones. findByEventId reads a config
 * back, update changes chosen columns for one event, and clearAll empties the table. One lazily
 * created instance is shared by every caller.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalralin.eventdove.bean.OfflineEventsConfig;
import com.zalralin.eventdove.db.OfflineEventsConfigContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;

import java.util.List;

public class OfflineEventsConfigDao {
    
    private static OfflineEventsConfigDao instance;
    
    private ContentResolver resolver;
    
    private OfflineEventsConfigDao(Context context) {
        resolver = context.getContentResolver();
    }
    
    /**
     * Builds the instance from the application context the first time it is requested.
     */
    public static OfflineEventsConfigDao getInstance() {
        if (instance == null) {
            instance = new OfflineEventsConfigDao(EventDoveApp.getAppContext());
        }
        return instance;
    }
    
    /**
     * @param oec offline events config bean
     * @return content values of OfflineEventsConfig
     */
    public ContentValues toContentValues(OfflineEventsConfig oec) {
        // updateTime is stored as a string and totalCount as an integer; fromCursor reads them
        // back with the same types.
        ContentValues values = new ContentValues();
        values.put("eventId", oec.getEventId());
        values.put("updateTime", oec.getUpdateTime());
        values.put("totalCount", oec.getTotalCount());
        return values;
    }
    
    public OfflineEventsConfig fromCursor(Cursor cursor) {
        OfflineEventsConfig oec = new OfflineEventsConfig();
        oec.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        oec.setUpdateTime(cursor.getString(cursor
                .getColumnIndex("updateTime")));
        oec.setTotalCount(cursor
                .getInt(cursor.getColumnIndex("totalCount")));
        return oec;
    }
    
    /**
     * @param eventId event id
     * @return offline events config
     */
    public OfflineEventsConfig findByEventId(String eventId) {
        // Returns the empty OfflineEventsConfig made here when no row has this eventId, so callers
        // never get null.
        OfflineEventsConfig oec = new OfflineEventsConfig();
        Cursor cursor = resolver.query(OfflineEventsConfigContract.CONTENT_URI,
                OfflineEventsConfigContract.COLUMNS,
                "eventId=?",
                new String[] {
                    eventId
                },
                null);
        // With more than one matching row, only the first is used.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            oec = fromCursor(cursor);
        }
        cursor.close();
        return oec;
    }
    
    /**
     * @param cv content values
     * @param eventId event id
     */
    public void update(ContentValues cv, String eventId) {
        // Changes only the columns present in cv, for every row with this eventId.
        resolver.update(OfflineEventsConfigContract.CONTENT_URI,
                cv,
                "eventId=?",
                new String[] {
                    eventId
                });
    }
    
    /**
     * @param list list of offline events config
     */
    public void saveAll(List<OfflineEventsConfig> list) {
        // Each config is inserted or updated on its own through resolver.insert or update; there
        // is no bulk insert.
        int len = list.size();
        ContentValues[] cvs = new ContentValues[len];
        for (int i = 0; i < len; i++) {
            if (exists(list.get(i).getEventId()) == -1) {
                // not exist
                cvs[i] = toContentValues(list.get(i));
                // The values kept in cvs are used right away; nothing reads the array after the
                // loop.
                resolver.insert(OfflineEventsConfigContract.CONTENT_URI, cvs[i]);
            } else {
                // exist, update
                update(toContentValues(list.get(i)), list.get(i).getEventId());
            }
        }
    }
    
    /**
     * @param eventId event id
     * @return 1:exists -1:not exist
     */
    public int exists(String eventId) {
        // One query per call, selecting on eventId only.
        Cursor cursor = resolver.query(OfflineEventsConfigContract.CONTENT_URI,
                OfflineEventsConfigContract.COLUMNS,
                "eventId=?",
                new String[] {
                    eventId
                },
                null);
        int res = -1;
        if (cursor != null && cursor.getCount() > 0) { // exist
            res = 1;
        }
        cursor.close();
        return res;
    }
    
    /**
     * The always-true selection removes every configuration row.
     */
    public void clearAll() {
        resolver.delete(OfflineEventsConfigContract.CONTENT_URI, "1=1", null);
    }
}
