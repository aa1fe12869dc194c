package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.TopicsRequest;
import com.zalralin.eventdove.task.TaskCallback;

class RefreshTopicsCallback implements TaskCallback {
    final EventTopicsFragment fragment;
    final TopicsRequest request;

    RefreshTopicsCallback(EventTopicsFragment fragment, TopicsRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Replaces the results, and message 2 builds a new adapter over them. A failure posts 3,
        // which only finishes the refresh indicator.
        fragment.topics = request.getTopics();
        fragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(3);
    }
}
