/*
 * Stores and reads attendee rows through the ContentResolver at AttendeesContract.CONTENT_URI.
 * toContentValues and fromCursor convert between AttendeeBean and provider rows. Rows are
 * identified by the pair eventId and barcode: checkIn, exists, updateCheckIn and updateAttendee
 * all select on that pair, and saveAll uses exists to decide whether to update a row or add it to
 * a bulk insert. Check-in state is the integer checkin column; checkInBatch first resets a whole
 * event to 0, then marks groups of at most 500 barcodes through setCheckInStatus. Every query
 * passes AttendeesContract.COLUMNS, so fromCursor finds each column it reads.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.db.AttendeesContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton; get it with getInstance, because the constructor is private.
 */
public class AttendeeDao {
    
    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static AttendeeDao instance;
    
    private static final String TAG = "EventDove:" + AttendeeDao.class.getSimpleName();
    
    /**
     * Taken from the application context, so the resolver is not tied to any one screen.
     */
    private ContentResolver resolver;
    
    private AttendeeDao(Context context) {
        resolver = context.getContentResolver();
    }
    
    /**
     * The instance is built from EventDoveApp.getAppContext(), so the app context must be
     * available before the first call.
     */
    public static AttendeeDao getInstance() {
        if (instance == null) {
            instance = new AttendeeDao(EventDoveApp.getAppContext());
        }
        return instance;
    }
    
    /**
     * Counts the rows whose eventId matches by walking the cursor; an unknown eventId or a null
     * cursor gives 0.
     */
    public int countAttendees(String eventId) {
        Cursor cursor = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "eventId=?",
                new String[] {
                    eventId
                },
                null);
        int count = 0;
        if (cursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                count++;
                cursor.moveToNext();
            }
            cursor.close();
        }
        return count;
    }
    
    /**
     * Returns 0 when the attendee was found with CHECK_OUT status and has now been written as
     * checked in, 1 when it was already CHECK_IN, and -1 when no row matches or the status is
     * neither value.
     */
    public int checkIn(String eventId, String barcode) {
        Cursor cursor = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "eventId=? AND barcode=?",
                new String[] {
                        eventId, barcode
                },
                null);
        int res = -1;
        // Only the first matching row is examined, even if the query returns more than one.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            AttendeeBean ab = fromCursor(cursor);
            // The update writes the literal 1 into checkin for every row of this event that has
            // this barcode.
            if (ab.getCheckIn() == AttendeeBean.CHECK_OUT) { // not checked in
                // check in
                updateCheckIn(barcode, 1, eventId);
                res = 0;
            } else if (ab.getCheckIn() == AttendeeBean.CHECK_IN) { // already checked in
                res = 1;
            } else {
                res = -1;
            }
        }
        cursor.close();
        return res;
    }
    
    /**
     * Maps each bean field to the column of the same name; the bean's keywords go into the column
     * spelled keyWords.
     */
    public ContentValues toContentValues(AttendeeBean ab) {
        ContentValues values = new ContentValues();
        values.put("barcode", ab.getBarcode());
        values.put("address", ab.getAddress());
        values.put("cellphone", ab.getCellphone());
        values.put("checkin", ab.getCheckIn());
        values.put("avatar", ab.getAvatar());
        values.put("companyOrorganization", ab.getCompanyOrorganization());
        values.put("email", ab.getEmail());
        values.put("firstName", ab.getFirstName());
        values.put("jobTitle", ab.getJobTitle());
        values.put("lastName", ab.getLastName());
        values.put("loginId", ab.getLoginId());
        values.put("refBarcode", ab.getRefBarcode());
        values.put("tempPassword", ab.getTempPassword());
        values.put("ticketIds", ab.getTicketIds());
        values.put("ticketName", ab.getTicketName());
        values.put("userProfileId", ab.getUserProfileId());
        values.put("eventId", ab.getEventId());
        values.put("keyWords", ab.getKeywords());
        values.put("sortedStr", ab.getSortedStr());
        // The two list fields are stored as JSON text; fromCursor parses them back with the
        // matching CommonUtil parsers.
        values.put("thirdSocialList", CommonUtil.toJsonString(ab.getThirdSocialList()));
        values.put("checkIns", CommonUtil.toCheckinJsonString(ab.getCheckIns()));
        return values;
    }
    
    /**
     * Reads the row the cursor currently points at, so the caller must position it first. Every
     * column read here must be in the projection, because getColumnIndex returns -1 for a missing
     * column.
     */
    public AttendeeBean fromCursor(Cursor cursor) {
        AttendeeBean ab = new AttendeeBean();
        ab.setBarcode(cursor.getString(cursor.getColumnIndex("barcode")));
        ab.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        ab.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        ab.setCellphone(cursor.getString(cursor.getColumnIndex("cellphone")));
        ab.setCheckIn(cursor.getInt(cursor.getColumnIndex("checkin")));
        ab.setCompanyOrorganization(cursor.getString(cursor.getColumnIndex("companyOrorganization")));
        ab.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        ab.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
        ab.setJobTitle(cursor.getString(cursor.getColumnIndex("jobTitle")));
        ab.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));
        ab.setLoginId(cursor.getInt(cursor.getColumnIndex("loginId")));
        ab.setRefBarcode(cursor.getString(cursor.getColumnIndex("refBarcode")));
        ab.setTempPassword(cursor.getString(cursor.getColumnIndex("tempPassword")));
        ab.setTicketIds(cursor.getString(cursor.getColumnIndex("ticketIds")));
        ab.setTicketName(cursor.getString(cursor.getColumnIndex("ticketName")));
        ab.setUserProfileId(cursor.getLong(cursor.getColumnIndex("userProfileId")));
        ab.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
        ab.setKeywords(cursor.getString(cursor.getColumnIndex("keyWords")));
        ab.setSortedStr(cursor.getString(cursor.getColumnIndex("sortedStr")));
        // Reverses the JSON encoding done in toContentValues, turning the stored text back into
        // the bean's lists.
        ab.setThirdSocialList(CommonUtil.parseThirdSocials(cursor.getString(cursor
                .getColumnIndex("thirdSocialList"))));
        ab.setCheckIns(CommonUtil
                .parseCheckinStatuses(cursor.getString(cursor.getColumnIndex("checkIns"))));
        return ab;
    }
    
    /**
     * @param start start index
     * @param limit limit number
     * @param eventId event id
     * @return a list of attendees
     */
    public List<AttendeeBean> queryPage(int start, int limit, String eventId) {
        List<AttendeeBean> list = new ArrayList<AttendeeBean>();
        // LIMIT and OFFSET are written into the selection text and bound as the second and third
        // arguments; for example start=20 and limit=10 bind "10" and "20" and ask for at most ten
        // rows after the first twenty.
        Cursor cursor = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "eventId=? LIMIT ? OFFSET ? ",
                new String[] {
                        eventId, String.valueOf(limit), String.valueOf(start)
                },
                null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The logged end is start + limit, the requested bound, while list.size() shows how many
        // rows actually came back.
        Log.d(TAG, "start=" + start + ", end=" + (start + limit) + "--->" + list.size());
        return list;
    }
    
    /**
     * @param barcode the barcode of attendee
     * @param checkin check in status
     * @param eventId the event id
     */
    public void updateCheckIn(String barcode, int checkin, String eventId) {
        // Sets only the checkin column, leaving every other column of the matching rows unchanged.
        ContentValues cv = new ContentValues();
        cv.put("checkin", checkin);
        resolver.update(AttendeesContract.CONTENT_URI,
                cv,
                "eventId=? AND barcode=?",
                new String[] {
                        eventId, barcode
                });
    }
    
    /**
     * @param barcode the barcode of attendee
     * @param cv the new values
     * @param eventId the event id
     */
    public void updateAttendee(String barcode, ContentValues cv, String eventId) {
        // Replaces just the columns present in cv, for rows matching both the event and the
        // barcode.
        resolver.update(AttendeesContract.CONTENT_URI,
                cv,
                "eventId=? AND barcode=?",
                new String[] {
                        eventId, barcode
                });
    }
    
    /**
     * Runs one exists query per bean: existing attendees are updated one at a time, and new ones
     * are placed in cvs at their list index and then sent in a single bulkInsert.
     */
    public void saveAll(List<AttendeeBean> list) {
        int len = list.size();
        ContentValues[] cvs = new ContentValues[len];
        for (int i = 0; i < len; i++) {
            // exists reports 1 for found and -1 for missing, not a boolean.
            if (exists(list.get(i).getEventId(), list.get(i).getBarcode()) == -1) {
                // not exist
                cvs[i] = toContentValues(list.get(i));
            } else {
                // exist, update
                updateAttendee(list.get(i).getBarcode(),
                        toContentValues(list.get(i)),
                        list.get(i).getEventId());
            }
        }
        if (cvs != null && cvs.length > 0) {
            resolver.bulkInsert(AttendeesContract.CONTENT_URI, cvs);
        }
    }
    
    /**
     * The always-true selection deletes every attendee row, for all events.
     */
    public void clearAll() {
        resolver.delete(AttendeesContract.CONTENT_URI, "1=1", null);
    }
    
    /**
     * The event's rows are first set to checkin 0, so after the groups are marked only the
     * barcodes in the array are checked in. With 500 per group, each update binds at most 501
     * arguments: the event id plus the barcodes.
     */
    public void checkInBatch(String[] barcodes, String eventId) {
        // The event's attendees are reset once here, so each group only marks its own barcodes.
        ContentValues cv = new ContentValues();
        cv.put("checkin", 0);
        resolver.update(AttendeesContract.CONTENT_URI, cv, "eventId=?", new String[] { eventId });
        int threshold = 500;
        int num = barcodes.length / threshold;
        int remainder = barcodes.length % threshold;
        // Covers 0 to 499 barcodes; an empty array reaches setCheckInStatus, which returns without
        // updating, leaving the whole event at 0.
        if (num == 0) { // less than 500, check in them at one time
            setCheckInStatus(barcodes, eventId);
        } else { // check in in several times
            // An exact multiple such as 1000 barcodes gives num=2 and remainder=0, so two full
            // groups of 500 are sent.
            if (remainder == 0) {
                for (int i = 0; i < num; i++) {
                    String[] barcodeGroup = new String[threshold];
                    for (int j = 0; j < threshold; j++) {
                        barcodeGroup[j] = barcodes[j + i * threshold];
                    }
                    setCheckInStatus(barcodeGroup, eventId);
                }
            } else {
                for (int i = 0; i < num; i++) {
                    String[] barcodeGroup = new String[threshold];
                    for (int j = 0; j < threshold; j++) {
                        barcodeGroup[j] = barcodes[j + i * threshold];
                    }
                    setCheckInStatus(barcodeGroup, eventId);
                }
                // The tail takes what the full groups left: for 1203 barcodes, num=2 and
                // remainder=203, so indexes 1000 to 1202 are copied into slots 0 to 202.
                String[] barcodeGroup = new String[remainder];
                for (int j = num * threshold; j < barcodes.length; j++) {
                    barcodeGroup[j - num * threshold] = barcodes[j];
                }
                setCheckInStatus(barcodeGroup, eventId);
            }
        }
    }
    
    /**
     * Looks up the given code as a barcode first, then as a refBarcode, then as a tempPassword,
     * and returns the eventId of the first matching row at the first level that has any match.
     */
    public String findEventId(String barcode) {
        Cursor c1 = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "barcode=?",
                new String[] {
                    barcode
                },
                null);
        Cursor c2 = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "refBarcode=?",
                new String[] {
                    barcode
                },
                null);
        Cursor c3 = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "tempPassword=?",
                new String[] {
                    barcode
                },
                null);
        // Stays as an empty string when none of the three lookups matches.
        String eventId = "";
        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            eventId = fromCursor(c1).getEventId();
        } else {
            if (c2 != null && c2.getCount() > 0) {
                c2.moveToFirst();
                eventId = fromCursor(c2).getEventId();
            } else {
                if (c3 != null && c3.getCount() > 0) {
                    c3.moveToFirst();
                    eventId = fromCursor(c3).getEventId();
                }
            }
        }
        c1.close();
        c2.close();
        c3.close();
        return eventId;
    }
    
    public List<AttendeeBean> searchAttendees(String keyword, String eventId) {
        // The keyword is lowercased and has all spaces removed before matching; for example "Ann
        // B" becomes "annb".
        keyword = keyword.toLowerCase().replaceAll(" ", "");
        // escape LIKE wildcards with the backslash escape character
        if (keyword.indexOf("_") != -1) {
            // Escaped so an underscore in the input matches only an underscore: "ann_b" becomes
            // "ann\_b" and is bound as "%ann\_b%".
            keyword = keyword.replace("_", "\\_");
        }
        if (keyword.indexOf("%") != -1) {
            keyword = keyword.replace("%", "\\%");
        }
        List<AttendeeBean> list = new ArrayList<AttendeeBean>();
        // Matches the keyword as a substring of keyWords, cellphone or email, restricted to the
        // one event; each LIKE declares backslash as its escape character.
        Cursor cursor = resolver
                .query(AttendeesContract.CONTENT_URI,
                        AttendeesContract.COLUMNS,
                        "(keyWords LIKE ? ESCAPE '\\' OR cellphone"
                                + " LIKE ? ESCAPE '\\' OR email"
                                + " LIKE ? ESCAPE '\\')" + " AND eventId"
                                + "=?",
                        new String[] {
                                "%" + keyword + "%", "%" + keyword + "%", "%" + keyword
                                        + "%", eventId
                        }, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }
    
    /**
     * Marks the given barcodes as checked in for the event. checkInBatch has reset the event's
     * other attendees to 0 first, so afterwards the event's checkin column matches the whole list.
     */
    public void setCheckInStatus(String[] barcodes, String eventId) {
        ContentValues cv = new ContentValues();
        cv.put("checkin", 1);
        StringBuilder sb = new StringBuilder();
        int len = barcodes.length;
        if (len == 0) { // nothing to mark, and "()" would be a syntax error
            return;
        }
        // For two barcodes the selection becomes "eventId=? AND (barcode=? OR barcode=?)".
        sb.append(" AND (");
        // Slot 0 holds the eventId for the leading placeholder, and barcodes fill slots 1 to len
        // in the order of their placeholders.
        String[] selectionArgs = new String[len + 1];
        selectionArgs[0] = eventId;
        for (int i = 0; i < len; i++) {
            selectionArgs[i + 1] = barcodes[i];
            sb.append("barcode=?");
            if (i != len - 1) {
                sb.append(" OR ");
            }
        }
        sb.append(")");
        // update checked in list
        int rows = resolver.update(AttendeesContract.CONTENT_URI,
                cv,
                "eventId=?" + sb.toString(),
                selectionArgs);
        Log.d(TAG, "update status, " + rows + " rows.");
    }
    
    /**
     * Returns 1 when at least one row has this eventId and barcode, and -1 otherwise.
     */
    public int exists(String eventId, String barcode) {
        Cursor cursor = resolver.query(AttendeesContract.CONTENT_URI,
                AttendeesContract.COLUMNS,
                "eventId=? AND barcode=?",
                new String[] {
                        eventId, barcode
                },
                null);
        int res = -1;
        if (cursor != null && cursor.getCount() > 0) {
            res = 1;
        }
        cursor.close();
        return res;
    }
}
