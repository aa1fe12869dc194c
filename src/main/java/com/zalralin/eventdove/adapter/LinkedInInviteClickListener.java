/*
 * Opens an invite for one connection from its row. The first tap marks the row checked, then opens
 * SendLinkedInMessagesActivity with the person's id and a prepared message text. Taps on a row
 * already checked do nothing.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.SendLinkedInMessagesActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class LinkedInInviteClickListener implements View.OnClickListener {
    final LinkedInConnectionsAdapter adapter;
    final int position;
    final Person person;

    LinkedInInviteClickListener(LinkedInConnectionsAdapter adapter, int position, Person person) {
        this.adapter = adapter;
        this.position = position;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.checkedStates.get(position)) {
            // The row is marked before the screen opens, so it shows the checked background even
            // if no message is sent afterwards.
            adapter.setChecked(position, true);
            Bundle data = new Bundle();
            data.putString("id", person.getId());
            // The text joins the invite string, the event title, an address built from the event
            // subdomain, and the person's first and last names.
            data.putString("brief", adapter.activity.getString(R.string.invite) + adapter.event.getEventTitle() + "】 http://" + adapter.event.getSubdomainName()
                    + ".gatherly.example @" + person.getFirstName() + " " + person.getLastName());
            ActivityNavigator.startActivity(adapter.activity, SendLinkedInMessagesActivity.class, data);
        }
    }
}
