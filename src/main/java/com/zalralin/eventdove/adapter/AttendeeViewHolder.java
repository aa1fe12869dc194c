package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one attendee row's child views. AttendeeRowClickListener sets checkBox directly so it
 * mirrors the adapter's selected array.
 */
class AttendeeViewHolder {
    LinearLayout headerLayout;
    LinearLayout contactLayout;
    RelativeLayout actionLayout;
    CheckBox checkBox;
    ImageView avatarView;
    ImageView callIcon;
    ImageView mailIcon;
    ImageView sendIcon;
    ImageView checkInIcon;
    ImageView barcodeIcon;
    TextView titleView;
    TextView nameView;
    Button callButton;
    Button mailButton;
    Button checkInButton;
    final AttendeeAdapter adapter;

    AttendeeViewHolder(AttendeeAdapter adapter) {
        this.adapter = adapter;
    }
}
