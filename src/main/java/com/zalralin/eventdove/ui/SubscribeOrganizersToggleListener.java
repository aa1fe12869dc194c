/*
 * Flips the organizer adapter between modes 0 and 1 on each tap. It does nothing while no adapter
 * has been set on the activity.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

class SubscribeOrganizersToggleListener implements View.OnClickListener {
	final SubscribeOrganizersActivity activity;

	SubscribeOrganizersToggleListener(SubscribeOrganizersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.organizerAdapter != null) {
			activity.organizerAdapter
					.setMode(activity.organizerAdapter.getMode() == 0 ? 1
							: 0);
		}
	}
}
