/*
 * Sends an unsubscribe request for one organizer when its row button is pressed.
 */
package com.zalralin.eventdove.adapter;

import android.view.View;

import com.zalralin.eventdove.api.OrganizerFollowRequest;
import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.task.TaskManager;

/**
 * 取消订阅点击事件
 */
class UnsubscribeClickListener implements View.OnClickListener{

	final SubscribeListAdapter adapter;
	final OrganizerSubscribe organizer;
	
	UnsubscribeClickListener(SubscribeListAdapter adapter,OrganizerSubscribe organizer){
		this.adapter = adapter;
		this.organizer = organizer;
	}
	
	@Override
	public void onClick(View v) {
		// The organizer id goes in as a string; runSerial reports back through
		// UnsubscribeCallback, which posts to the adapter's Handler.
		OrganizerFollowRequest request = new OrganizerFollowRequest("/open/v2/unsubscribe_organizer.do", organizer.getOrganizerId()+"");
    	TaskManager.getInstance().runSerial(request, new UnsubscribeCallback(this));
	}
}
