/*
 * Handles a tap on one user row: only an unchecked row reacts, marking itself checked and opening
 * DoWithTopicsActivity with a bundle whose brief joins the share string, the event title, a link
 * built from the event's subdomain and an @ mention of the user.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.User;
import com.zalralin.eventdove.ui.DoWithTopicsActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class UserClickListener implements View.OnClickListener {

	final UserAdapter adapter;
	final int position;
	final User user;

	UserClickListener(UserAdapter adapter, int position, User user) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.checkedStates.get(position)) {
			adapter.setChecked(position, true);
			Bundle bundle = new Bundle();
			bundle.putString("id", "123456");
			bundle.putInt("type", 0);
			bundle.putString("brief", adapter.activity
					.getString(R.string.share_event)
					+ adapter.event.getEventTitle()
					+ "】 http://" + adapter.event.getSubdomainName()
					+ ".gatherly.example @" + user.getName());
			ActivityNavigator.startActivity(adapter.activity, DoWithTopicsActivity.class,
					bundle);
		}
	}

}
