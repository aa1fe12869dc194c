/*
 * Lists LinkedIn connections so they can be invited to an event. A parallel checkedStates list
 * marks the rows already tapped. getView binds the name, the button background and an avatar, and
 * attaches a LinkedInInviteClickListener to each row. Avatars come from ImageCache memory, then
 * from a cached PNG file, otherwise from a default image while ImageCache loads the picture, with
 * LinkedInRefreshHandler redrawing the list later. setChecked and addPeople keep checkedStates
 * aligned with people and then notify the list.
 */
package com.zalralin.eventdove.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LinkedInConnectionsAdapter extends BaseAdapter {
    private final String logTag = "Gatherly:" + LinkedInConnectionsAdapter.class.getSimpleName();
    /**
     * Starts empty so getCount returns 0 when the constructor gets a null activity or a null list.
     */
    private List<Person> people = new ArrayList<Person>();
    Activity activity;
    MiniEvent event;
    /**
     * One flag per person, in the same order. It stays null when the constructor gets a null
     * activity or a null people list.
     */
    List<Boolean> checkedStates;

    public LinkedInConnectionsAdapter(Activity activity, List<Person> people, MiniEvent event) {
        // With a null activity only a log record is written, and every field except people stays
        // null.
        if (activity == null) {
            LogFileWriter.getInstance(logTag).writeRecord("activity 无值");
        } else {
            this.activity = activity;
            this.event = event;
            if (people == null) {
                Toast.makeText(this.activity, "无值", Toast.LENGTH_SHORT).show();
            } else {
                this.people = people;
                checkedStates = new ArrayList<Boolean>();
                // Every person starts unchecked, so rows show the action background until tapped.
                for (int i = 0, size = people.size(); i < size; i++) {
                    checkedStates.add(false);
                }
            }
        }
    }

    public void setChecked(int position, boolean checked) {
        this.checkedStates.set(position, checked);
        this.notifyDataSetChanged();
    }

    /**
     * Appends one false flag per new person before adding them, so existing flags keep their
     * indices and both lists end the same length.
     */
    public void addPeople(List<Person> people) {
        for (int i = 0, size = people.size(); i < size; i++) {
            this.checkedStates.add(false);
        }
        this.people.addAll(people);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.people.size();
    }

    @Override
    public Object getItem(int position) {
        return this.people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Person person = people.get(position);
        LinkedInViewHolder holder = null;
        // A row is inflated and its views cached in the tag only when the list offers no recycled
        // view.
        if (convertView == null) {
            holder = new LinkedInViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.linkedin_item, null);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameText);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatarView);
            convertView.setTag(holder);
        } else {
            holder = (LinkedInViewHolder) convertView.getTag();
        }
        // The names are joined with no separator; for example, "Ann" and "Lee" show as "AnnLee".
        holder.nameView.setText(person.getFirstName() + person.getLastName());
        holder.actionButton
                .setBackgroundResource(this.checkedStates.get(position) ? R.drawable.sent : R.drawable.action);
        // A new listener is set on every bind because a recycled view may have shown a different
        // position.
        convertView.setOnClickListener(new LinkedInInviteClickListener(this, position, person));

        // Keyed by person id; the same key names both the memory entry and the PNG file under
        // ImageCache.cacheDir.
        String key = "linkedin_connection_user_" + person.getId();
        if (ImageCache.getInstance().contains(key)) {
            Uri uri = ImageCache.getInstance().getUri(key);
            if (uri != null) {
                // A cached Uri.EMPTY and a null Uri both fall back to the default avatar.
                if (!uri.equals(Uri.EMPTY)) {
                    holder.avatarView.setImageURI(uri);
                } else {
                    holder.avatarView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.default_avatar));
                }
            } else {
                holder.avatarView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.default_avatar));
            }
        } else if (new File(ImageCache.cacheDir + key + ".png").exists()) {
            holder.avatarView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + key + ".png"));
        } else {
            holder.avatarView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.default_avatar));
            // A load starts only when both memory and the file miss, and LinkedInRefreshHandler
            // redraws the list when it receives what 16.
            ImageCache.getInstance().load(key, person.getPictureUrl(), new LinkedInRefreshHandler(this));
        }

        return convertView;
    }
}
