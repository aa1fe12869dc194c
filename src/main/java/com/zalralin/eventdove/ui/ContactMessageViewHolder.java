/*
 * Caches the icon, subject and time views of one message row so the adapter can rebind a recycled
 * row cheaply.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ContactMessageViewHolder {
    final ContactMessageAdapter adapter;
    ImageView statusIcon;
    TextView subject;
    TextView time;

    ContactMessageViewHolder(ContactMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
