/*
 * Gson TypeToken subclass whose getType yields ArrayList<AttendeeBean>, which AttendeePageTask
 * uses to parse one attendee page.
 */
package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.AttendeeBean;

import java.util.ArrayList;

class AttendeePageTypeToken extends TypeToken<ArrayList<AttendeeBean>> {
	final AttendeePageTask outer;
	AttendeePageTypeToken(final AttendeePageTask task){
		this.outer = task;
	}
}
