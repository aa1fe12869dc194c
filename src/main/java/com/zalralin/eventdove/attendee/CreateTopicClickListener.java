/*
 * Handles the share button on the topics screen. With a stored token it opens the topic posting
 * screen with the current keyword wrapped in '#', so abc is passed as #abc#. Without a token it
 * shows a long toast and opens the personal center screen instead.
 */
package com.zalralin.eventdove.attendee;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.DoWithTopicsActivity;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class CreateTopicClickListener implements View.OnClickListener {
    final EventTopicsFragment fragment;

    CreateTopicClickListener(EventTopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // hasSinaToken reads the stored user on every click, so a token saved after this listener
        // was built counts on the next press.
        if (fragment.hasSinaToken()) {
            Bundle params = new Bundle();
            params.putString("id", "123456");
            params.putInt("type", 0);
            params.putString("brief", "#" + fragment.keyword + "#");
            ActivityNavigator.startActivity(fragment.getActivity(), DoWithTopicsActivity.class, params);
        } else {
            Toast.makeText(fragment.getActivity(), R.string.need_bind_weibo_to_share, Toast.LENGTH_LONG).show();
            ActivityNavigator.startActivity(fragment.getActivity(), PersonalCenterActivity.class, null);
        }
    }
}
