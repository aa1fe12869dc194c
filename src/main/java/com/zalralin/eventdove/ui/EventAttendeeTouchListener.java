/*
 * Passes every touch on the index view to handleIndexTouch and hides the letter overlay when the
 * finger lifts. Returning true claims the whole gesture, so move and up events keep arriving.
 */
package com.zalralin.eventdove.ui;

import android.view.MotionEvent;
import android.view.View;

class EventAttendeeTouchListener implements View.OnTouchListener {
	final EventAttendeeActivity activity;
	
	EventAttendeeTouchListener(EventAttendeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.handleIndexTouch(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.letterLayout.setVisibility(View.INVISIBLE);
		}
		return true;
	}
}
