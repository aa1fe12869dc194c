/*
 * Turns the outcome of a DeleteInboxRequest into a handler message for MessagesFragment. Code 4
 * removes the row and code 5 shows the delete-failed toast.
 */
package com.zalralin.eventdove.attendee;

import com.zalralin.eventdove.api.DeleteInboxRequest;
import com.zalralin.eventdove.task.TaskCallback;

class DeleteMessageCallback implements TaskCallback {

    final MessagesFragment fragment;
    final DeleteInboxRequest request;
    final int position;

    DeleteMessageCallback(MessagesFragment fragment,
                          DeleteInboxRequest request, int position) {
        this.fragment = fragment;
        this.request = request;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        boolean deleted = request.isSuccess();
        // This is stored before posting because MessagesHandler reads pendingDeletePosition when
        // it handles code 4.
        fragment.pendingDeletePosition = position;
        fragment.handler.sendEmptyMessage(deleted ? 4 : 5);
    }

    @Override
    public void onFailed() {
        fragment.handler.sendEmptyMessage(5);
    }
}
