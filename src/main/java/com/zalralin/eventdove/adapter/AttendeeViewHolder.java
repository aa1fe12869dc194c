/*
 * Plain holder for the child views of one attendee row. Only the adapter reference is set here;
 * every view field starts null and must be assigned by the code that inflates the row.
 */
package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AttendeeViewHolder {
    LinearLayout headerLayout;
    LinearLayout contactLayout;
    RelativeLayout actionLayout;
    /**
     * Read by AttendeeRowClickListener to mirror the row's selected flag after a tap.
     */
    CheckBox checkBox;
    ImageView checkedInIcon;
    ImageView avatarView;
    ImageView mailIcon;
    ImageView weiboIcon;
    ImageView addContactIcon;
    ImageView linkedInIcon;
    TextView nameView;
    TextView headerView;
    Button detailButton;
    Button checkInButton;
    Button smsButton;
    final AttendeeAdapter adapter;

    AttendeeViewHolder(AttendeeAdapter adapter) {
        this.adapter = adapter;
    }
}
