/*
 * Keeps one user profile in the offline user table behind OfflineUserContract.CONTENT_URI, reached
 * through the application's ContentResolver. toContentValues and fromCursor map each UserBean
 * field to and from a column of the same name, so the two must list the same keys. saveUser and
 * updateUser write through toContentValues, and loadUser reads back through fromCursor. The single
 * instance takes its resolver from EventDoveApp.getAppContext(), so that context must exist before
 * the first getInstance call.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.OfflineUserContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.LogFileWriter;

public class UserDao{
    private static final String TAG = "EventDove:" + UserDao.class.getSimpleName();
    /**
     * Created on the first getInstance call and then reused, so every caller shares one resolver.
     */
    private static UserDao instance;
    private ContentResolver resolver;

    private UserDao(Context context){
        resolver = context.getContentResolver();
    }

    public static UserDao getInstance(){
        if(instance == null){
            instance = new UserDao(EventDoveApp.getAppContext());
        }
        return instance;
    }

    /**
     * Column keys here must match both OfflineUserContract.COLUMNS and the names read in
     * fromCursor, or a field is silently lost on the round trip.
     */
    public ContentValues toContentValues(UserBean user){
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("password", user.getPassword());
        values.put("authType", user.getAuthType());
        values.put("loginId", user.getLoginId());
        // Booleans are stored as the text true or false by concatenation, and fromCursor turns
        // them back with Boolean.parseBoolean.
        values.put("isVIP", "" + user.isVIP());
        values.put("viewName", user.getViewName());
        values.put("logoUrl", user.getLogoUrl());
        values.put("firstName", user.getFirstName());
        values.put("lastName", user.getLastName());
        values.put("telephone", user.getTelephone());
        values.put("groupBrief", user.getGroupBrief());
        values.put("pdataUserCompany", user.getPdataUserCompany());
        values.put("pdataUserTitle", user.getPdataUserTitle());
        values.put("orgEventIds", user.getOrgEventIds());
        values.put("orgEventTitles", user.getOrgEventTitles());
        values.put("joinedEventIds", user.getJoinedEventIds());
        values.put("greenBoothOwnerIds", user.getGreenBoothOwnerIds());
        values.put("sinaBound", user.getSinaBound());
        values.put("linkedinBound", user.getLinkedinBound());
        // String concatenation turns whatever the getter returns into text, so a null reference is
        // stored as the four characters null.
        values.put("sina_uid", "" + user.getSina_uid());
        values.put("sina_token", "" + user.getSina_token());
        values.put("sina_name", user.getSina_name());
        values.put("linkedin_uid", user.getLinkedin_uid());
        values.put("linkedin_token", user.getLinkedin_token());
        values.put("linkedin_name", user.getLinkedin_name());
        values.put("linkedin_secret", user.getLinkedin_secret());
        values.put("token", user.getToken());
        values.put("eventdoveUser", "" + user.isEventdoveUser());
        values.put("state", user.getState());
        return values;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have moved it onto a row
     * first, as loadUser does with moveToNext.
     */
    public UserBean fromCursor(Cursor cursor){
        UserBean user = new UserBean();
        user.setUsername(cursor.getString(cursor
                .getColumnIndex("username")));
        user.setPassword(cursor.getString(cursor
                .getColumnIndex("password")));
        user.setAuthType(cursor.getString(cursor
                .getColumnIndex("authType")));
        // loginId is read as an int, and saveUser and updateUser match rows on this same value.
        user.setLoginId(cursor.getInt(cursor
                .getColumnIndex("loginId")));
        // parseBoolean gives true only for the text true in any letter case, so a null or any
        // other stored value reads as false.
        user.setVIP(Boolean
                .parseBoolean(cursor.getString(cursor.getColumnIndex("isVIP"))));
        user.setViewName(cursor
                .getString(cursor.getColumnIndex("viewName")));
        user.setLogoUrl(cursor
                .getString(cursor.getColumnIndex("logoUrl")));
        user.setFirstName(cursor.getString(cursor
                .getColumnIndex("firstName")));
        user.setLastName(cursor.getString(cursor
                .getColumnIndex("lastName")));
        user.setTelephone(cursor.getString(cursor
                .getColumnIndex("telephone")));
        user.setGroupBrief(cursor.getString(cursor
                .getColumnIndex("groupBrief")));
        user.setPdataUserCompany(cursor.getString(cursor.getColumnIndex("pdataUserCompany")));
        user.setPdataUserTitle(cursor.getString(cursor.getColumnIndex("pdataUserTitle")));
        user.setOrgEventIds(cursor.getString(cursor.getColumnIndex("orgEventIds")));
        user.setOrgEventTitles(cursor.getString(cursor.getColumnIndex("orgEventTitles")));
        user.setJoinedEventIds(cursor.getString(cursor.getColumnIndex("joinedEventIds")));
        user.setGreenBoothOwnerIds(cursor.getString(cursor.getColumnIndex("greenBoothOwnerIds")));
        user.setSinaBound(cursor.getInt(cursor.getColumnIndex("sinaBound")));
        user.setLinkedinBound(cursor.getInt(cursor.getColumnIndex("linkedinBound")));
        user.setSina_uid(cursor.getString(cursor.getColumnIndex("sina_uid")));
        user.setSina_token(cursor.getString(cursor.getColumnIndex("sina_token")));
        user.setSina_name(cursor.getString(cursor.getColumnIndex("sina_name")));
        user.setLinkedin_uid(cursor.getString(cursor.getColumnIndex("linkedin_uid")));
        user.setLinkedin_token(cursor.getString(cursor.getColumnIndex("linkedin_token")));
        user.setLinkedin_secret(cursor.getString(cursor.getColumnIndex("linkedin_secret")));
        user.setLinkedin_name(cursor.getString(cursor.getColumnIndex("linkedin_name")));
        user.setToken(cursor.getString(cursor.getColumnIndex("token")));
        user.setEventdoveUser(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("eventdoveUser"))));
        user.setState(cursor.getString(cursor.getColumnIndex("state")));
        return user;
    }

    public void clearUsers(){
        // The selection 1=1 matches every row, so all stored users are removed, not just one.
        resolver.delete(OfflineUserContract.CONTENT_URI, "1=1", null);
    }

    /**
     * Decides between update and insert by whether the table holds any row at all, not whether
     * this loginId is present. When rows exist, only rows whose loginId equals this user's are
     * changed, so a user with a different loginId is neither updated nor added.
     */
    public void saveUser(UserBean user){
        ContentValues values = toContentValues(user);
        Cursor cursor = resolver.query(OfflineUserContract.CONTENT_URI, OfflineUserContract.COLUMNS, "1=1", null, null);
        if(cursor != null && cursor.getCount() > 0){
            //更新
            LogFileWriter.getInstance(TAG).writeRecord("进来了"+values.get("sinaBound"));
            // The int loginId is turned into text so it can bind to the placeholder in the
            // selection.
            resolver.update(OfflineUserContract.CONTENT_URI, values, "loginId=?", new String[]{"" + user.getLoginId()});
        }else{
            //插入
            LogFileWriter.getInstance(TAG).writeRecord("进来了1");
            LogFileWriter.getInstance(TAG).writeRecord("进来了1"+values.get("sinaBound"));
            resolver.insert(OfflineUserContract.CONTENT_URI, values);
        }
        // Closed on both the update and the insert path, and only after the write, since the
        // cursor served only to count rows.
        if(cursor != null){
            cursor.close();
        }
    }

    /**
     * Never returns null: with no cursor or no rows it hands back a freshly constructed UserBean
     * with default fields.
     */
    public UserBean loadUser(){
        UserBean userBean = new UserBean();
        Cursor cursor = resolver.query(OfflineUserContract.CONTENT_URI, OfflineUserContract.COLUMNS, "1=1", null, null);
        if(cursor != null && cursor.getCount() > 0){
            // A fresh cursor sits before the first row, and this step moves it onto the first row.
            // With several rows, only that first one is read.
            cursor.moveToNext();
            userBean = fromCursor(cursor);
            cursor.close();
        }else if(cursor != null){
            cursor.close();
        }
        return userBean;
    }

    public void updateUser(UserBean userBean){
        // Only rewrites a row whose loginId matches. If there is none, nothing is stored, unlike
        // saveUser, which would insert.
        resolver.update(OfflineUserContract.CONTENT_URI, toContentValues(userBean), "loginId=?", new String[]{"" + userBean.getLoginId()});
    }

}
