/*
 * Subclassing Gson's TypeToken keeps the generic type, so getType yields ArrayList<AttendeeBean>
 * for parsing the attendee list.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.AttendeeBean;

import java.util.ArrayList;

class AttendeeListTypeToken extends TypeToken<ArrayList<AttendeeBean>> {
	final AttendeeSyncTask outer;
	AttendeeListTypeToken(final AttendeeSyncTask task){
		this.outer = task;
	}
}
