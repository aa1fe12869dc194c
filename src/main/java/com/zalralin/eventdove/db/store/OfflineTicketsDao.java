/*
 * Reaches the offline ticket rows through the ContentResolver, and the only operation here wipes
 * them all. getInstance builds the single instance on its first call from EventDoveApp's
 * application context, and later calls reuse that instance and its resolver.
 */
package com.zalralin.eventdove.db.store;

import android.content.ContentResolver;
import android.content.Context;

import com.zalralin.eventdove.db.OfflineTicketsContract;
import com.zalralin.eventdove.ui.common.EventDoveApp;

public class OfflineTicketsDao{

    private static final String TAG = "EventDove:" + OfflineTicketsDao.class.getSimpleName();

    private static OfflineTicketsDao instance;

    private ContentResolver resolver;

    private OfflineTicketsDao(Context context){
        resolver = context.getContentResolver();
    }

    public static OfflineTicketsDao getInstance(){
        if(instance == null){
            instance = new OfflineTicketsDao(EventDoveApp.getAppContext());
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
