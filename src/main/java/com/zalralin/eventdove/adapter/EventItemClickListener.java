/*
 * Opens the detail screen for a tapped event row: at click time it reads the event at its stored
 * position from the adapter's list, puts it in a Bundle under "event", and picks the screen by
 * role.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.JoinedEventDetailActivity;
import com.zalralin.eventdove.ui.OrganizedEventDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class EventItemClickListener implements View.OnClickListener{
	
	final EventListAdapter adapter;
	final int position;
	
	EventItemClickListener(EventListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		MiniEvent eventBean = adapter.events.get(position);
		bundle.putSerializable("event", eventBean);
		// Roles 1 and 2 both open the joined-event screen, told apart by mType 0 or 1; role 0
		// opens the organizer screen without mType; other roles do nothing.
		if(eventBean.getRole()==1){
			bundle.putInt("mType", 0);
			ActivityNavigator.startActivity(adapter.activity,JoinedEventDetailActivity.class,bundle);
		}else if(eventBean.getRole()==0){
			ActivityNavigator.startActivity(adapter.activity,OrganizedEventDetailActivity.class,bundle);
		}else if(eventBean.getRole()==2){
			bundle.putInt("mType", 1);
			ActivityNavigator.startActivity(adapter.activity,JoinedEventDetailActivity.class,bundle);
		}
	}
	
}
