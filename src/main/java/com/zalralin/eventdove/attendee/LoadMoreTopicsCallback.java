/*
 * Appends one fetched page to the fragment's topics and posts 1 so the handler refreshes the
 * existing adapter. On failure it posts 3, which only ends the loading indicator.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.TopicsRequest;
import com.zalralin.eventdove.task.TaskCallback;

class LoadMoreTopicsCallback implements TaskCallback {
    final EventTopicsFragment fragment;
    final TopicsRequest request;

    LoadMoreTopicsCallback(EventTopicsFragment fragment, TopicsRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        fragment.topics.addAll(request.getTopics());
        fragment.handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(3);
    }
}
