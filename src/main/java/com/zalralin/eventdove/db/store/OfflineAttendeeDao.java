/*
 * Stores offline attendee records, each an eventId, a barcode and an integer status, through the
 * ContentResolver at OfflineAttendeeContract.CONTENT_URI. insert adds a record, getAll returns
 * every record in provider order, and delete removes records that match on all three values.
 * toContentValues and fromCursor convert between OfflineAttendeeBean and provider rows, and one
 * lazily created instance is shared by every caller.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.OfflineAttendeeContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;

import java.util.ArrayList;
import java.util.List;

public class OfflineAttendeeDao {
    
    private static final String TAG = "EventDove:" + OfflineAttendeeDao.class.getSimpleName();
    
    private static OfflineAttendeeDao instance;
    
    private ContentResolver resolver;
    
    private OfflineAttendeeDao(Context context) {
        resolver = context.getContentResolver();
    }
    
    /**
     * Creates the single instance from the application context on the first call.
     */
    public static OfflineAttendeeDao getInstance() {
        if (instance == null) {
            instance = new OfflineAttendeeDao(EventDoveApp.getAppContext());
        }
        return instance;
    }
    
    /**
     * @param oa offline attendee bean
     * @return content values of OfflineAttendeeBean
     */
    public ContentValues toContentValues(OfflineAttendeeBean oa) {
        // Only these three fields are written; an insert adds a new row each time, even when an
        // identical row already exists.
        ContentValues values = new ContentValues();
        values.put("eventId", oa.getEventId());
        values.put("barcode", oa.getBarcode());
        values.put("status", oa.getStatus());
        return values;
    }
    
    /**
     * Reads the row at the cursor's current position.
     */
    public OfflineAttendeeBean fromCursor(Cursor cursor) {
        OfflineAttendeeBean oa = new OfflineAttendeeBean();
        oa.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        oa.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
        oa.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return oa;
    }
    
    /**
     * @return a list of all records
     */
    public List<OfflineAttendeeBean> getAll() {
        List<OfflineAttendeeBean> list = new ArrayList<OfflineAttendeeBean>();
        Cursor cursor = resolver.query(OfflineAttendeeContract.CONTENT_URI,
                OfflineAttendeeContract.COLUMNS,
                "1=1",
                null,
                null);
        if (cursor != null) {
            // moveToNext from before the first row lands on the first row, just as moveToFirst
            // would; on an empty cursor isAfterLast is then true and the list stays empty.
            cursor.moveToNext();
            while (!cursor.isAfterLast()) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }
    
    /**
     * @param oa offline attendee bean
     */
    public void delete(OfflineAttendeeBean oa) {
        // Only this record of the event is removed; the event's other queued records stay.
        resolver.delete(OfflineAttendeeContract.CONTENT_URI,
                "eventId=? AND barcode=? AND status=?", new String[] {
                    oa.getEventId(), oa.getBarcode(), oa.getStatus() + ""
                });
    }
    
    /**
     * @param oa offline attendee bean
     */
    public void insert(OfflineAttendeeBean oa) {
        // A single insert of the bean's three values; nothing is checked for existing rows first.
        resolver.insert(OfflineAttendeeContract.CONTENT_URI, toContentValues(oa));
    }
}
