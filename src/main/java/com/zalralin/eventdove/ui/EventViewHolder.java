/*
 * Holds the views of one inflated event row, so that EventListAdapter can refill a recycled row
 * without searching its layout again.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EventViewHolder {
    public TextView titleText;
    public TextView addressText;
    public ImageView iconImage;
    public ImageView iconBackground;
    public TextView timeText;
    public TextView extraText;
    public LinearLayout statusLayout;
}
