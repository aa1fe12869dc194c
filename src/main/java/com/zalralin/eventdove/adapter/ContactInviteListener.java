/*
 * Handles a tap on one contact row: an unmarked row is marked through the adapter's setChecked,
 * which redraws it, and SendMessageActivity is opened with the contact's email as receiverUserName
 * and an invitation message. It reads the adapter's checked list, activity and event, which the
 * adapter's constructor fills.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.EventDoveContactsBean;
import com.zalralin.eventdove.ui.SendMessageActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class ContactInviteListener implements View.OnClickListener {
	final ContactsAdapter adapter;
	final int position;
	final EventDoveContactsBean bean;
	ContactInviteListener(final ContactsAdapter adapter, final int position, final EventDoveContactsBean bean){
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}
	
    @Override
    public void onClick(View v) {
    	// A marked row ignores further taps, so each row opens the message screen only once per
    	// adapter.
    	if(adapter.checked.get(position)){
    		return;
    	}
    	
    	adapter.setChecked(this.position, true);
    	
		Bundle params = new Bundle();
		params.putString("receiverUserName", bean.getEmail());
		// The message joins the invitation text resource, the event title, a closing bracket and a
		// link built from the event's subdomain name.
		params.putString("message", adapter.activity.getString(R.string.event_dove_join_event_desp) + adapter.event.getEventTitle() + "】" + " http://" + adapter.event.getSubdomainName() +  ".portal.example");
		ActivityNavigator.startActivity(adapter.activity, SendMessageActivity.class, params);
    	
    }
}
