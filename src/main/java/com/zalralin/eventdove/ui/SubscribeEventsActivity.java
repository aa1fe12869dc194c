/*
 * Lists the events of one organizer. The organizer is taken from the "event" extra when the title
 * bar is set up. initContentView shows the loading state and first fetches the subscribed
 * organizers. The callbacks and SubscribeEventsHandler then load the events, switch between
 * loading, error and content, or offer subscription. The fields are package-visible because those
 * callbacks and listeners read and fill them.
 */
package com.zalralin.eventdove.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.EventListRequest;
import com.zalralin.eventdove.api.OrganizerVerifyTask;
import com.zalralin.eventdove.api.SubscribeListRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OrganizerSubscribe;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主办方的活动: the events of the "event" extra's organizer. If the user does not subscribe to
 * that organizer, the empty view offers to subscribe. Results reach SubscribeEventsHandler.
 */
public class SubscribeEventsActivity extends BaseSwipeActivity {

	final String TAG = "EventDove:" + SubscribeEventsActivity.class.getSimpleName();

	MiniEvent event;
	List<MiniEvent> events = new ArrayList<MiniEvent>();
	List<OrganizerSubscribe> organizers;

	ListView listView;
	View emptyView;
	private View loadingView, errorView;
	EventListAdapter adapter;

	Handler handler = new SubscribeEventsHandler(this);

	/**
	 * Hides loading and error but leaves the list and the empty view as they are.
	 */
	final void hideAllStates() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	/**
	 * The list is hidden too, so stale rows are not shown during a load.
	 */
	final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
	}

	final void showError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Clears the other states before the list is shown.
	 */
	final void showContent() {
		hideAllStates();
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the subscribed events; SubscribeEventsLoadCallback keeps this organizer's.
	 */
	final void doRequestEvents(String url) {
		EventListRequest request = new EventListRequest(url);
		TaskManager.getInstance().runSerial(request, new SubscribeEventsLoadCallback(this, request));
	}

	/**
	 * Subscribes to the event's organizer; SubscribeEventsSubscribeCallback posts 4 or 5.
	 */
	final void addSubscribe() {
		OrganizerVerifyTask task = new OrganizerVerifyTask("/open/v2/add_subscribe_organizers.do",
				event.getOrganizerId());
		TaskManager.getInstance().runSerial(task, new SubscribeEventsSubscribeCallback(this));
	}

	private void requestOrganizers() {
		SubscribeListRequest request = new SubscribeListRequest("/open/v2/get_subscribe_organizers.do");
		TaskManager.getInstance().runSerial(request, new SubscribeEventsOrganizerCallback(this, request));
	}

	@Override
	protected void initTitleBar() {
		// The "event" extra must be a MiniEvent. A missing extra leaves event null, and the next
		// line then throws.
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		// Concatenation with "" turns a null name into the text "null".
		titleView.setText("" + event.getOrganizerName());
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initContentView() {
		// Inflated without a parent and then added to contentContainer, so the container's default
		// layout params apply.
		View contentView = View.inflate(this, R.layout.activity_subscribe_events, null);
		contentContainer.addView(contentView);

		listView = (ListView) contentView.findViewById(R.id.subscribe_events_list);
		listView.setOnItemClickListener(new SubscribeEventsItemClickListener(this));
		emptyView = contentView.findViewById(R.id.subscribe_events_empty);
		Button subscribeButton = (Button) contentView.findViewById(R.id.subscribe_events_btn);
		subscribeButton.setOnClickListener(new SubscribeEventsClickListener(this));
		loadingView = contentView.findViewById(R.id.subscribe_events_loading);
		errorView = contentView.findViewById(R.id.subscribe_events_error);

		// Loading is shown first, because the organizer request decides what comes next.
		showLoading();
		requestOrganizers();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
