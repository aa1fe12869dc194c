/*
 * Callback for a contacts request. On success it copies the request's contacts into the activity's
 * appContacts and then posts 22, so the handler builds the contacts adapter from that field. On
 * failure it posts 8, which makes the contacts tab clickable again.
 */
package com.zalralin.eventdove.ui;

import com.zalralin.eventdove.api.ContactsTask;
import com.zalralin.eventdove.task.TaskCallback;

class ContactListCallback implements TaskCallback {

    final InviteFriendsActivity activity;

    final ContactsTask request;

    ContactListCallback(InviteFriendsActivity activity, ContactsTask contactsTask) {
        this.activity = activity;
        request = contactsTask;
    }

    @Override
    public void onSuccess() {
        activity.appContacts = request.getContacts();
        activity.handler.sendEmptyMessage(22);
    }

    @Override
    public void onFailed() {
        activity.handler.sendEmptyMessage(8);
    }

}
