/*
 * Applies topic results to EventTopicsFragment on the thread its handler is bound to. Codes: 0
 * after a search, 1 after load-more, 2 after refresh, and 3 after a failed fetch. 4 and 5 follow a
 * successful or failed topic update. Cases 0 to 3 end the pull indicator through finishRefresh.
 */
package com.zalralin.eventdove.attendee;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.TopicsAdapter;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.util.LogFileWriter;

class TopicsMessageHandler extends Handler {
    final EventTopicsFragment fragment;

    TopicsMessageHandler(EventTopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.finishRefresh();
                // An existing adapter is reattached unchanged. Only when none exists is a new one
                // built over the current topics and keyword.
                if (fragment.adapter != null) {
                    fragment.listView.setAdapter(fragment.adapter);
                    break;
                } else {
                    LogFileWriter.getInstance(EventTopicsFragment.logTag).writeRecord("eventsTopicsAdapter is null");
                    fragment.adapter = new TopicsAdapter(fragment.getActivity(), fragment.topics, fragment.keyword);
                    fragment.listView.setAdapter(fragment.adapter);
                    break;
                }
            case 1:
                fragment.adapter.notifyDataSetChanged();
                // Steps back one page of 10 rows from the end, so with a count of 30 the selection
                // is position 20.
                fragment.listView.setSelection(fragment.adapter.getCount() - 10);
                fragment.finishRefresh();
                break;
            case 2:
                fragment.adapter = new TopicsAdapter(fragment.getActivity(), fragment.topics, fragment.keyword);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.finishRefresh();
                break;
            case 3:
                fragment.finishRefresh();
                break;
            case 4:
                Toast.makeText(fragment.getActivity(), R.string.config_topic_toast_1, Toast.LENGTH_SHORT).show();
                fragment.shareButton.setVisibility(View.VISIBLE);
                fragment.listView.setPullLoadEnable(true);
                fragment.actionButton.setVisibility(View.GONE);
                fragment.createTopicLayout.setVisibility(View.GONE);
                // The topic is written to the event and saved, which is where newInstance reads it
                // next time; then the search runs for it.
                fragment.event.setTopic(fragment.keyword);
                EventDao.getInstance().save(fragment.event);
                fragment.refreshTopics();
                break;
            case 5:
                Toast.makeText(fragment.getActivity(), R.string.config_topic_toast_2, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
