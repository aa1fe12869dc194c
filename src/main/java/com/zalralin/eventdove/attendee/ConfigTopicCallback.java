/*
 * Reports the result of setting an event's topic. On success it stores the topic as the fragment's
 * keyword before posting 4, so the handler sees the new keyword. On failure it posts 5.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.task.TaskCallback;

class ConfigTopicCallback implements TaskCallback {
    final EventTopicsFragment fragment;
    final String topic;

    ConfigTopicCallback(EventTopicsFragment fragment, String topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onSuccess() {
        fragment.keyword = topic;
        fragment.handler.sendEmptyMessage(4);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(5);
    }
}
