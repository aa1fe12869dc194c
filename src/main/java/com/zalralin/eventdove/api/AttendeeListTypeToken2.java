package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.AttendeeBean;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps ArrayList<AttendeeBean> available at runtime for Gson.
 */
class AttendeeListTypeToken2 extends TypeToken<ArrayList<AttendeeBean>> {

    final AttendeeSyncTask2 task;

    AttendeeListTypeToken2(AttendeeSyncTask2 attendeesynctask2) {
        super();
        task = attendeesynctask2;
    }
}
