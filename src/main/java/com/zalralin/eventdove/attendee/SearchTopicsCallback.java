package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.TopicsRequest;
import com.zalralin.eventdove.task.TaskCallback;

class SearchTopicsCallback implements TaskCallback {
    final EventTopicsFragment fragment;
    final TopicsRequest request;

    SearchTopicsCallback(EventTopicsFragment fragment, TopicsRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        // Replaces the fragment's list with the new result. A failure leaves the current results
        // in place and only stops the spinner.
        fragment.topics = request.getTopics();
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(3);
    }
}
