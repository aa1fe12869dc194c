/*
 * Lists the organizers the user subscribes to, and can first add one whose id comes from the
 * "organizerId" query parameter of the launching Intent's data URI. onResume drives the flow. A
 * signed-out user gets one redirect to SignInActivity. A signed-in user with an organizerId gets
 * AddSubscribeOrganizersTask on a new thread. Otherwise the list is fetched through TaskManager
 * into SubscribeOrganizersCallback. loginAttempts and organizerId are shared by onResume and
 * onPause.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.SubscribeListAdapter;
import com.zalralin.eventdove.api.SubscribeListRequest;
import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SubscribeOrganizersActivity extends BaseSwipeActivity {

	ListView organizerListView;
	
	List<OrganizerSubscribe> organizers;
	
	SubscribeListAdapter organizerAdapter;
	
	/**
	 * Stays empty without deep-link data; getQueryParameter returns null when the parameter is
	 * missing, and onResume then skips the sign-in check and simply loads the list.
	 */
	String organizerId = "";
	
	private int loginAttempts = 1;

	Handler loadHandler = new SubscribeOrganizersHandler(SubscribeOrganizersActivity.this);
	

	private void bindViews(View parent) {
		organizerListView=(ListView)parent.findViewById(R.id.list_organizer_subscribe);	
		
		Intent intent = getIntent();
		if(intent != null && intent.getData() != null) {
			organizerId = intent.getData().getQueryParameter("organizerId");
		}		
	}
	
	final void requestOrganizers() {
		SubscribeListRequest request = new SubscribeListRequest("/open/v2/get_subscribe_organizers.do");		
		// Runs on TaskManager's serial queue; the result is delivered to
		// SubscribeOrganizersCallback along with the request.
		TaskManager.getInstance().runSerial(request, new SubscribeOrganizersCallback(SubscribeOrganizersActivity.this, request));
	}
	
	@Override
	protected void initTitleBar() {
		titleView.setText(getString(R.string.msg_my_subscribers));
		rightButton.setBackgroundResource(R.drawable.switch_off);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new SubscribeOrganizersToggleListener(this));
	}

	@Override
	protected void initContentView() {
		View contentView = View.inflate(this, R.layout.activity_subscribe_organizers, null);
		contentContainer.addView(contentView);
		bindViews(contentView);
	}

	@Override	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Once loginAttempts passes 3, either after an add has been started or on the signed-out
		// exit path, the organizer id is dropped, so the next resume loads the list instead of
		// adding again.
		if(loginAttempts > 3) {
			organizerId = "";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Trace for a signed-out user with an organizerId: the first resume raises loginAttempts
		// from 1 to 2, shows a toast and opens sign-in; the second resume raises it to 3 and does
		// nothing; the third raises it to 4 and finishes the activity.
		if(organizerId != null) {
			if(UserDao.getInstance().loadUser().getLoginId() == 0) {
				loginAttempts++;				
				if(loginAttempts <= 2) {
					Toast.makeText(SubscribeOrganizersActivity.this, R.string.msg_error_not_signed_in, Toast.LENGTH_LONG).show();
					Bundle b = new Bundle();
					b.putString("type", "0");
					ActivityNavigator.navigateNewTask(SubscribeOrganizersActivity.this, SignInActivity.class, b);
				} else if(loginAttempts > 3) {
					finish();
				}
			} else {
				if(!organizerId.equals("")) {
					// Setting loginAttempts to 4 makes the following onPause clear organizerId, so
					// the add runs only once.
					loginAttempts = 4;
					new Thread(new AddSubscribeOrganizersTask(this)).start();
				} else {
					requestOrganizers();
				}
			}
		} else {
			requestOrganizers();
		}
	}

}
