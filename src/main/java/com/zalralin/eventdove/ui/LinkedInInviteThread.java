/*
 * Uses the profile fetched with the given fields for two values: its id, and the first header of
 * its API standard-profile request, both passed to sendInviteById. Any exception is written to the
 * activity's log file and no toast is shown. This includes a profile whose header list is empty,
 * where get(0) throws.
 */
package com.zalralin.eventdove.ui;

import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.util.LogFileWriter;

import java.util.Set;

/**
 * Reads the person's profile and sends a LinkedIn invitation off the UI thread, and posts the
 * success toast back to the UI thread.
 */
class LinkedInInviteThread extends Thread {

    final EventAttendeeDetailActivity activity;

    final String uid;

    final Set<ProfileField> fields;

    LinkedInInviteThread(EventAttendeeDetailActivity activity, String uid, Set<ProfileField> fields) {
        this.activity = activity;
        this.uid = uid;
        this.fields = fields;
    }

    @Override
    public void run() {
        try {
            Person person = activity.linkedInClient.getProfileById(uid, fields);
            activity.linkedInClient.sendInviteById(person.getId(),
                "Join my network on LinkedIn", "Gatherly.example showed me your LinkedIn profile via their mobile app.\n\n" +
                "I'd like to add you to my professional network on LinkedIn.",
                person.getApiStandardProfileRequest().getHeaders().getHttpHeaderList().get(0).getValue());
            activity.runOnUiThread(new InviteSuccessToast(this));
        } catch (Exception e) {
            LogFileWriter.getInstance(activity.logTag).writeRecord(e.getMessage());
        }
    }

}
