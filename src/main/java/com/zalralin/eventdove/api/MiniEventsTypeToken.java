package com.zalralin.eventdove.api;

import com.google.gson.reflect.TypeToken;
import com.zalralin.eventdove.bean.MiniEvent;

import java.util.ArrayList;

/**
 * Gson TypeToken subclass whose getType yields ArrayList<MiniEvent> for parsing the event list in
 * MiniEventsTask.
 */
class MiniEventsTypeToken extends TypeToken<ArrayList<MiniEvent>> {
	final MiniEventsTask outer;
	MiniEventsTypeToken(final MiniEventsTask task){
		this.outer = task;
	}
}
