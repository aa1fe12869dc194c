/*
 * Backs a list of users, each with a check button that shows its checked state and an avatar
 * loaded through ImageCache. checkedStates holds one flag per user by position, so any change to
 * users needs matching flags, as the constructor and appendUsers add. A tap on a row goes through
 * UserClickListener, which marks the row through setChecked.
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

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.User;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends BaseAdapter {

	private List<User> users = new ArrayList<User>();
	/**
	 * Parallel to users by index; both lists must keep the same length.
	 */
	List<Boolean> checkedStates = new ArrayList<Boolean>();

	Activity activity;

	MiniEvent event;

	public UserAdapter(Activity activity, List<User> users, MiniEvent event) {
		// If activity or users is null, the constructor returns early, leaving checkedStates and
		// users as the empty defaults.
		if (activity == null) {
			return;
		}
		this.activity = activity;
		if (users == null) {
			return;
		}
		this.users = users;
		this.event = event;
		checkedStates = new ArrayList<Boolean>();
		int size = users.size();
		for (int i = 0; i < size; ++i) {
			checkedStates.add(false);
		}
	}

	/**
	 * Position must lie within checkedStates; the whole list is redrawn so the button background
	 * updates.
	 */
	public void setChecked(int position, boolean checked) {
		checkedStates.set(position, checked);
		notifyDataSetChanged();
	}

	public void appendUsers(List<User> users) {
		// Flags are appended before the users so both lists grow by the same count; every new user
		// starts unchecked.
		int size = users.size();
		for (int i = 0; i < size; ++i) {
			checkedStates.add(false);
		}
		this.users.addAll(users);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		final User user = users.get(position);

		UserViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new UserViewHolder(this);
			convertView = View.inflate(activity, R.layout.invite_friends_item, null);
			viewHolder.checkButton =
					(Button)convertView.findViewById(R.id.checkButton);
			viewHolder.nameView =
					(TextView)convertView.findViewById(R.id.nameText);
			viewHolder.avatarView =
					(ImageView)convertView.findViewById(R.id.userIconImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UserViewHolder)convertView.getTag();
		}

		viewHolder.nameView.setText(user.getScreen_name());
		// Checked rows show the ok background, unchecked rows the add background.
		viewHolder.checkButton.setBackgroundResource(
				checkedStates.get(position) ?
						R.drawable.ok_btn_background
						: R.drawable.add_btn_background);

		convertView.setOnClickListener(new UserClickListener(this, pos,
				user));

		// A cached URI that is null or Uri.EMPTY shows the error image; otherwise a file on disk
		// is decoded directly, and with neither, the error image shows while a load starts.
		String key =
				"sina_friends_user_" + user.getId();
		if (ImageCache.getInstance().contains(key)) {
			Uri uri = ImageCache.getInstance().getUri(key);
			if (uri != null) {
				if (uri.equals(Uri.EMPTY)) {
					viewHolder.avatarView.setImageDrawable(activity
							.getResources().getDrawable(R.drawable.recommend_pic_load_error));
				} else {
					viewHolder.avatarView.setImageURI(uri);
				}
			} else {
				viewHolder.avatarView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.recommend_pic_load_error));
			}
		} else {
			if (new File(ImageCache.cacheDir + key
					+ ".png").exists()) {
				viewHolder.avatarView.setImageDrawable(BitmapDrawable
						.createFromPath(ImageCache.cacheDir + key
								+ ".png"));
			} else {
				viewHolder.avatarView
						.setImageDrawable(activity.getResources().getDrawable(
								R.drawable.recommend_pic_load_error));
				// WeiboFriendsRefreshHandler redraws the list once the image has loaded.
				ImageCache.getInstance().load(key, user.getProfile_image_url(),
								new WeiboFriendsRefreshHandler(this));
			}
		}

		return convertView;
	}

}
