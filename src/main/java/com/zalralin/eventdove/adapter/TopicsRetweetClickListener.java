/*
 * Handles the retweet action of a topic row with the same token check as the reply and favorite
 * listeners, differing only in the type value.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.TopicsBean;
import com.zalralin.eventdove.ui.DoWithTopicsActivity;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

/**
 * Retweet opens DoWithTopicsActivity with type 1. It passes the topic id as a string and the
 * adapter's brief.
 */
class TopicsRetweetClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final TopicsBean topic;

    TopicsRetweetClickListener(TopicsAdapter adapter, TopicsBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        // When the token is empty, neither the id nor the brief is passed; PersonalCenterActivity
        // opens with a null bundle, so the retweet is not carried over.
        if (adapter.hasSinaToken()) {
            Bundle data = new Bundle();
            data.putString("id", "" + topic.getId());
            data.putInt("type", 1);
            data.putString("brief", adapter.brief);

            // ActivityNavigator starts the screen from the adapter's activity, which TopicsAdapter
            // leaves null when it is built with a null activity.
            ActivityNavigator.startActivity(adapter.activity, DoWithTopicsActivity.class, data);
        } else {
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.bind_to_sina_weibo), Toast.LENGTH_LONG).show();
            ActivityNavigator.startActivity(adapter.activity, PersonalCenterActivity.class, null);
        }
    }
}
