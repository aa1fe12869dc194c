/*
 * Holds the four child views of one message row, so getView looks them up once per inflated row
 * and then reuses them.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.TextView;

class WebSiteMessageViewHolder {
    final WebSiteMessagesAdapter adapter;

    ImageView iconView;

    TextView titleView;

    TextView contentView;

    TextView timeView;

    WebSiteMessageViewHolder(WebSiteMessagesAdapter adapter) {
        this.adapter = adapter;
    }
}
