/*
 * Sets the search box text as the event's topic through configTopic when the box holds text; an
 * empty box does nothing.
 */
package com.zalralin.eventdove.attendee;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final EventTopicsFragment fragment;

    SearchClickListener(EventTopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.searchInput.getText().toString().equals("")) {
            fragment.configTopic(fragment.searchInput.getText().toString());
        }
    }
}
