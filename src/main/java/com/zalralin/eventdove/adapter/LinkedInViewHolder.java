/*
 * Caches the avatar, name and action button of one LinkedIn row; LinkedInConnectionsAdapter fills
 * them once and keeps the holder in the row's tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class LinkedInViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public Button actionButton;
    final LinkedInConnectionsAdapter adapter;

    LinkedInViewHolder(LinkedInConnectionsAdapter adapter) {
        this.adapter = adapter;
    }
}
