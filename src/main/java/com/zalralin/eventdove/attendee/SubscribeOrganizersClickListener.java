/*
 * Opens the screen for subscribing to organizers, with no extras, when the add button in the
 * hosting activity's layout is tapped.
 */
package com.zalralin.eventdove.attendee;

import android.view.View;

import com.zalralin.eventdove.ui.SubscribeOrganizersActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class SubscribeOrganizersClickListener implements View.OnClickListener {
    final SubscribedEventsFragment fragment;

    SubscribeOrganizersClickListener(SubscribedEventsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View paramView) {

        ActivityNavigator.startActivity(fragment.getActivity(), SubscribeOrganizersActivity.class, null);

    }
}
