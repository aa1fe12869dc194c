/*
 * Shows event topic posts, each with reply, retweet and favorite actions. getView binds the screen
 * name, a formatted time with the source, and HTML-rendered text with auto-linked web and email
 * addresses. It gives each action area its own listener carrying the topic, and those listeners
 * check hasSinaToken and pass brief on. Avatars come from ImageCache memory, then from a cached
 * PNG file, otherwise from a default image while ImageCache loads the profile image and
 * TopicsRefreshHandler redraws on what 16.
 */
package com.zalralin.eventdove.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.TopicsBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.File;
import java.util.LinkedList;

public class TopicsAdapter extends BaseAdapter {
    private static final String logTag = "Gatherly:" + TopicsAdapter.class.getSimpleName();
    /**
     * Starts empty so getCount returns 0 when the constructor gets a null activity or a null list.
     */
    private LinkedList<TopicsBean> topics = new LinkedList<TopicsBean>();
    Activity activity;
    /**
     * Passed unchanged to DoWithTopicsActivity by all three action listeners.
     */
    String brief;

    public TopicsAdapter(Activity activity, LinkedList<TopicsBean> topics, String brief) {
        // A null activity leaves activity and brief null and only writes a log record. A null list
        // shows a short toast and keeps the empty list.
        if (activity == null) {
            LogFileWriter.getInstance(logTag).writeRecord("activity 无值");
        } else {
            this.activity = activity;
            this.brief = brief;
            if (topics == null) {
                Toast.makeText(this.activity, "无值", Toast.LENGTH_SHORT).show();
            } else {
                // The caller's list is kept by reference, so later changes to it show after
                // notifyDataSetChanged.
                this.topics = topics;
            }
        }
    }

    public boolean hasSinaToken() {
        // An empty token string counts as not bound. The loaded token must be non-null for equals
        // to be called on it.
        return !UserDao.getInstance().loadUser().getSina_token().equals("");
    }

    @Override
    public int getCount() {
        return topics.size();
}

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicsBean topic = this.topics.get(position);
        TopicsViewHolder holder = null;
        if (convertView == null) {
            holder = new TopicsViewHolder(this);
            convertView = View.inflate(activity, R.layout.event_mess_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.topicNameText);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeText);
            holder.contentView = (TextView) convertView.findViewById(R.id.contentText);
            // The mask is set once when the row is created, and recycled rows keep it.
            holder.contentView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.replyLayout);
            holder.retweetLayout = (LinearLayout) convertView.findViewById(R.id.retweetLayout);
            holder.favoriteLayout = (LinearLayout) convertView.findViewById(R.id.favoriteLayout);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.topicAvatarView);
            convertView.setTag(holder);
        } else {
            holder = (TopicsViewHolder) convertView.getTag();
        }
        holder.nameView.setText(topic.getUser().getScreen_name());
        // Html.fromHtml parses the date, the from label and the source together, so markup in the
        // source shows as formatted text.
        holder.timeView.setText(Html.fromHtml(CommonUtil.formatDateString(topic.getCreated_at()) + " "
                + activity.getString(R.string.from) + topic.getSource()));
        holder.contentView.setText(Html.fromHtml(topic.getText()));
        // The listeners are replaced on every bind so a recycled row acts on its current topic.
        holder.replyLayout.setOnClickListener(new TopicsReplyClickListener(this, topic));
        holder.retweetLayout.setOnClickListener(new TopicsRetweetClickListener(this, topic));
        holder.favoriteLayout.setOnClickListener(new TopicsFavoriteClickListener(this, topic));

        // Keyed by topic id rather than user id, so each topic has its own avatar entry even when
        // several share an author.
        String key = "event_topics_user_" + topic.getId();
        if (ImageCache.getInstance().contains(key)) {
            Uri uri = ImageCache.getInstance().getUri(key);
            if (uri != null) {
                // A cached null and a cached Uri.EMPTY both show the default avatar.
                if (!uri.equals(Uri.EMPTY)) {
                    holder.avatarView.setImageURI(uri);
                } else {
                    holder.avatarView.setImageResource(R.drawable.default_avatar);
                }
            } else {
                holder.avatarView.setImageResource(R.drawable.default_avatar);
            }
        } else if (new File(ImageCache.cacheDir + key + ".png").exists()) {
            holder.avatarView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + key + ".png"));
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar);
            // A load starts only when neither memory nor the PNG file has the image.
            ImageCache.getInstance().load(key, topic.getUser().getProfile_image_url(), new TopicsRefreshHandler(this));
        }

        return convertView;
    }

}
