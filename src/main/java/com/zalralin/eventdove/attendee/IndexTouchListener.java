/*
 * Forwards every touch on the letter index to the fragment and hides the letter overlay when the
 * finger lifts; returning true consumes each event, so move events keep arriving.
 */
package com.zalralin.eventdove.attendee;

import android.view.MotionEvent;
import android.view.View;

 class IndexTouchListener implements View.OnTouchListener{
	final AttendeeListFragment fragment;

IndexTouchListener(AttendeeListFragment fragment) {
	this.fragment = fragment;
}

@Override 
public boolean onTouch(View view, MotionEvent event) {
	fragment.handleIndexTouch(event);
	if(event.getAction() == MotionEvent.ACTION_UP){
		 fragment.letterOverlay.setVisibility(View.INVISIBLE);
	}
	return true;
} }
