/*
 * Shows an event's website messages in a pull-to-refresh list. setupView builds the list and
 * footer inside contentLayout and starts the first load. onRefresh empties the shared sessions
 * list and loads again. Each load queues one UnreadSessionRequest for 20 items, and
 * WebSiteMessagesLoadCallback passes the result on. showEnd and updateRefreshTime update the
 * footer and the refresh header.
 */
package com.zalralin.eventdove.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.UnreadSessionRequest;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.SystemUtils;
import com.zalralin.eventdove.widget.PullListener;
import com.zalralin.eventdove.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WebSiteMessagesActivity extends BaseSwipeActivity implements
		PullListener {

	private static final String TAG = "EventDove:"
			+ WebSiteMessagesActivity.class.getSimpleName();

	WebSiteMessagesAdapter adapter;

	/**
	 * Static, so the lists outlive this activity and are shared by every instance of it.
	 */
	static List<SessionBean> sessions = new ArrayList<SessionBean>();
	static List<SessionBean> moreSessions = new ArrayList<SessionBean>();

	MiniEvent event;

	// UI元素
	XListView listView;
	View footerView;
	TextView endLabel;
	private View listContainer;

	/**
	 * 每页束数
	 */
	private final int pageSize = 20;

	private final int msgUpdate = 0x1;

	private final int msgEnd = 0x2;

	private final int msgError = 0x3;

	private final int msgRefresh = 0x4;

	Handler handler = new WebSiteMessagesHandler(this);

	/**
	 * Always asks for the same first 20 items. The event id is an empty string when no event came
	 * with the intent.
	 */
	private void loadMessages() {
		UnreadSessionRequest request = new UnreadSessionRequest(
				"/open/get_messages.do", 0, 20, 1,
				event == null ? "" : event.getEventId());

		TaskManager.getInstance().runSerial(request,
				new WebSiteMessagesLoadCallback(this, request));
	}

	/**
	 * Fills event from the intent extra, which loadMessages reads.
	 */
	@Override
	protected void initData() {
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		titleView.setText(getString(R.string.title_web_site_message));
	}

	@Override
	protected void setupView() {
		listContainer = View.inflate(this, R.layout.layout_list_container, null);
		listView = (XListView) listContainer.findViewById(R.id.contentList);
		contentLayout.addView(listContainer);

		// Pull-up loading is off, so onLoadMore stays empty and the footer is the only control at
		// the list's end.
		listView.setPullLoadEnable(false);

		footerView = View.inflate(this, R.layout.list_footer, null);
		ProgressBar bar = (ProgressBar) footerView
				.findViewById(R.id.infoProgressBar);
		endLabel = (TextView) footerView
				.findViewById(R.id.indicatorCompleteText);
		endLabel.setTypeface(SystemUtils.getTypeface(this));
		// A tap on the footer goes to WebSiteMessagesRefreshListener.
		footerView.setOnClickListener(new WebSiteMessagesRefreshListener(this));
		listView.addFooterView(footerView);

		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		listView.setXListViewListener(this);

		listContainer.setBackgroundColor(Color.TRANSPARENT);

		loadMessages();
	}

	@Override
	public void onRefresh() {
		// Assigns a new list rather than clearing the old one, so any reference to the old list
		// keeps the old items.
		sessions = new ArrayList<SessionBean>();
		loadMessages();

	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Shows the end label and disables the footer, so further taps do nothing.
	 */
	public void showEnd() {
		endLabel.setText("The  End");
		footerView.setClickable(false);
	}

	/**
	 * 更新刷新时间
	 */
	protected void updateRefreshTime() {
		// Stops both the header and footer animations first, whatever the elapsed time.
		listView.stopRefresh();
		listView.stopLoadMore();
		String currentTime = CommonUtil.currentChineseDateTime();
		long diffMinutes = CommonUtil.secondsSince(UserPreferences
				.getInstance().getLastRefreshTime().toString());
		// A value from secondsSince below 60 shows the just-refreshed text, otherwise the current
		// time. Both paths store the current time as the new last refresh time.
		if (diffMinutes < 60) {
			listView.setRefreshTime(getString(R.string.text_just_refreshed));
			UserPreferences.getInstance().setLastRefreshTime(currentTime);
		} else {
			UserPreferences.getInstance().setLastRefreshTime(currentTime);
			listView.setRefreshTime(currentTime + "");
		}
	}

	@Override
	public void onPause() {
		super.onPause(); // Always call the superclass method first
		// Pairs with MobclickAgent.onResume so Umeng analytics can time the session on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume(); // Always call the superclass method first
		MobclickAgent.onResume(this);
	}
}
