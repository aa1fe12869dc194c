/*
 * Caches the child views of one topic row, including the three layouts that receive the reply,
 * retweet and favorite listeners; TopicsAdapter.getView fills them once and reuses them from the
 * row tag.
 */
package com.zalralin.eventdove.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TopicsViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public ImageView avatarView;
    public LinearLayout replyLayout;
    public LinearLayout retweetLayout;
    public LinearLayout favoriteLayout;
    final TopicsAdapter adapter;

    TopicsViewHolder(TopicsAdapter adapter) {
        this.adapter = adapter;
    }
    
}
