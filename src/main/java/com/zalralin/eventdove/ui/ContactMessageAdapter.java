/*
 * Feeds a list view with contact-us messages, one row per message, and reuses inflated rows
 * through a view holder kept in the row's tag. Each row shows a status icon, a subject and a send
 * time, styled by whether the message has a reply timestamp. Tapping a row opens the reply screen
 * for that message.
 */
package com.zalralin.eventdove.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.ContactUsMessage;
import com.zalralin.eventdove.util.CommonUtil;

import java.util.Date;
import java.util.List;

class ContactMessageAdapter extends BaseAdapter {
    final UserMessagesActivity activity;
    /**
     * The caller's list reference is kept as given, so rows reflect whatever that list holds when
     * they are drawn.
     */
    private List<ContactUsMessage> messages;

    public ContactMessageAdapter(UserMessagesActivity activity, List<ContactUsMessage> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    public int getCount() {
        return this.messages.size();
    }

    public Object getItem(int position) {
        return this.messages.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int id) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ContactMessageViewHolder holder;
        // A row is inflated only when the list has no recycled view to offer. The holder caches
        // the three child views so later binds skip the findViewById lookups.
        if (view == null) {
            holder = new ContactMessageViewHolder(this);
            view = View.inflate(this.activity, R.layout.item_mini_message, null);
            holder.statusIcon = (ImageView) view.findViewById(R.id.message_icon);
            holder.subject = (TextView) view.findViewById(R.id.message_subject);
            holder.time = (TextView) view.findViewById(R.id.message_time);
            view.setTag(holder);
        } else {
            holder = (ContactMessageViewHolder) view.getTag();
        }
        ContactUsMessage message = this.messages.get(position);
        // A reply timestamp above 0 marks the message as answered: it gets the read icon and grey
        // colours. Otherwise it gets the unread icon and a green subject.
        holder.statusIcon.setBackgroundResource(message.getReplyTimestamp() > 0 ? R.drawable.res_msg_icon_readed : R.drawable.res_msg_icon_unread);
        holder.subject.setText(message.getSubject());
        holder.subject.setTextColor(message.getReplyTimestamp() > 0 ? Color.parseColor("#a9a9a9") : Color.parseColor("#50b400"));
        holder.time.setText(CommonUtil.formatDate(new Date(message.getSendTimestamp())));
        holder.time.setTextColor(message.getReplyTimestamp() > 0 ? Color.parseColor("#bbbaba") : Color.parseColor("#909090"));
        // A fresh listener is set on every bind because a recycled row may now show a different
        // message.
        view.setOnClickListener(new ContactMessageClickListener(this, message));
        return view;
    }
}
