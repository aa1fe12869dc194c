/*
 * Supplies the list type that ProgressAttendeeSyncTask.doRequest passes to Gson.fromJson; it is
 * constructed with that task and keeps it in a field.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.AttendeeBean;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<AttendeeBean> available at runtime for Gson.
 */
class ProgressAttendeeListTypeToken extends TypeToken<ArrayList<AttendeeBean>> {

    final ProgressAttendeeSyncTask task;

    ProgressAttendeeListTypeToken(ProgressAttendeeSyncTask syncTask) {
        super();
        task = syncTask;
    }
}
