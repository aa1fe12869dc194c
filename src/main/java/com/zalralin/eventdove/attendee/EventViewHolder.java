/*
 * Plain holder of eight view references for one event row, its texts, two icons and a container,
 * filled when the row is inflated.
 */
package com.zalralin.eventdove.attendee;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row's child views so that recycled rows in EventListAdapter skip findViewById.
 */
class EventViewHolder {
	public TextView titleText;
	public TextView organizerText;
	public TextView addressText;
	public TextView timeText;
	public TextView statusText;
	public ImageView typeIcon;
	public ImageView eventIcon;
	public LinearLayout container;
}
