/*
 * Caches one message row's icon, title, summary and time views for its MessageAdapter.
 */
package com.zalralin.eventdove.attendee;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final MessageAdapter owner;
    ImageView icon;
    TextView title, summary, time;
    
    ViewHolder(MessageAdapter o) {
        owner = o;
    }
}
