/*
 * Feeds inbox rows to a list view from a SessionBean list that MessagesFragment and
 * MessagesHandler pass in as MessagesFragment.messages. getView reuses row views through a
 * ViewHolder kept in the view's tag. It fills the title, text and icon according to the message
 * type, colors them by read state, and attaches click and long-click listeners. A sender logo is
 * looked up in ImageCache memory, then as a png in ImageCache.cacheDir. Otherwise it is fetched
 * with a handler that calls notifyDataSetChanged, so getView runs again.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.List;

class MessageAdapter extends BaseAdapter {

    final MessagesFragment fragment;
    /**
     * This holds the caller's own list object, so removeItem also shrinks
     * MessagesFragment.messages.
     */
    private List<SessionBean> sessions;

    public MessageAdapter(MessagesFragment fragment, List sessions) {
        this.fragment = fragment;
        this.sessions = sessions;
    }

    public void removeItem(int pos) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException, as the List contract
        // requires.
        sessions.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg) {
        ViewHolder holder = null;
        // A view is inflated only when none is recycled, and findViewById runs only then. Recycled
        // views get their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = View.inflate(fragment.getActivity(),
                    R.layout.messages_item, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.message_item_logo);
            holder.title = (TextView) convertView
                    .findViewById(R.id.message_item_title);
            holder.time = (TextView) convertView
                    .findViewById(R.id.message_item_detail);
            holder.summary = (TextView) convertView
                    .findViewById(R.id.message_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SessionBean sessionBean = sessions.get(position);
        // Type 0 shows the app name and icon, with the body rendered from HTML.
        if (sessionBean.getMessageType() == 0) {
            holder.title.setText(fragment.getString(R.string.app_name));
            holder.time.setText(Html.fromHtml(sessionBean
                    .getInboxContent()));
            holder.icon.setImageResource(R.drawable.icon);
        } else if (sessionBean.getMessageType() == 1) {
            holder.title.setText(sessionBean.getSenderName());
            holder.time.setText(Html.fromHtml(sessionBean
                    .getInboxContent()));
            // For example, sender id 42 gives the key "message_logo_42", and the disk path
            // cacheDir + "message_logo_42.png".
            String key = "message_logo_" + sessionBean.getSenderId();
            // When the key is in memory, a null or Uri.EMPTY entry shows the error picture instead
            // of a logo.
            if (ImageCache.getInstance().contains(key)) {
                Uri uri = ImageCache.getInstance().getUri(key);
                if (uri != null) {
                    if (!uri.equals(Uri.EMPTY)) {
                        holder.icon.setImageURI(uri);
                    } else {
                        holder.icon
                                .setImageResource(R.drawable.recommend_pic_load_error);
                    }
                } else {
                    holder.icon.setImageResource(R.drawable.recommend_pic_load_error);
                }
            } else {
                if (new File(ImageCache.cacheDir + key + ".png").exists()) {
                    // If the png on disk cannot be decoded, the logo is fetched again from
                    // getSenderIcon() and SenderLogoHandler redraws the list.
                    if (BitmapDrawable
                            .createFromPath(ImageCache.cacheDir + key
                                    + ".png") != null) {
                        holder.icon.setImageDrawable(BitmapDrawable
                                .createFromPath(ImageCache.cacheDir + key
                                        + ".png"));
                    } else {
                        ImageCache.getInstance().load(
                                key,
                                sessionBean.getSenderIcon(),
                                new SenderLogoHandler(this));
                    }
                } else {
                    // With no file on disk, the error picture shows at once while the logo loads
                    // in the background.
                    holder.icon.setImageResource(R.drawable.recommend_pic_load_error);
                    ImageCache.getInstance().load(key,
                            sessionBean.getSenderIcon(), new SenderLogoFallbackHandler(this));
                }
            }

        } else {
            // Any type other than 0 or 1 is shown as a website message, with text built from the
            // event title between two string resources.
            holder.title.setText(fragment.getString(R.string.website_messages));
            holder.time.setText(fragment.getString(R.string.from) + sessionBean.getEventTitle() + fragment.getString(R.string.message));
            holder.icon.setImageResource(R.drawable.recommend_pic_load_error);
        }

        // setting title color
        if (sessionBean.getCheckRead() == 0) {
            holder.title.setTextColor(Color.parseColor("#506400"));
        } else {
            holder.title.setTextColor(Color.parseColor("#868686"));
        }

        holder.summary.setText(sessionBean.getSendTime());

        // setting message summary color
        if (sessionBean.getCheckRead() == 0) {
            holder.time.setTextColor(Color.parseColor("#505050"));
        } else {
            holder.time.setTextColor(Color.parseColor("#b3b3b3"));
        }

        // New listeners are set on every bind because convertView is reused. This way a tap acts
        // on the current bean and position, not on the row's earlier content.
        convertView.setOnClickListener(new MessageClickListener(this, sessionBean));

        convertView.setOnLongClickListener(new InboxLongClickListener(this, sessionBean, position));
        return convertView;
    }
}
