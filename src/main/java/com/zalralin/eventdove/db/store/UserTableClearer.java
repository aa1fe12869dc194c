package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.Context;

import com.zalralin.eventdove.db.OfflineTicketsContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;

public class UserTableClearer{

    private static final String TAG = "EventDove:" + UserTableClearer.class.getSimpleName();

    private static UserTableClearer instance;

    private ContentResolver resolver;

    private UserTableClearer(Context context){
        resolver = context.getContentResolver();
    }

    public static UserTableClearer getInstance(){
        if(instance == null){
            instance = new UserTableClearer(EventDoveApp.getAppContext());
        }
        return instance;
    }

    /**
     * Deletes every offline ticket row, because "1=1" matches all rows. The resolver comes from
     * the application context captured on first getInstance.
     */
    public void clearAll(){
        resolver.delete(OfflineTicketsContract.CONTENT_URI, "1=1", null);

    }

}
