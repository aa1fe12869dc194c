/*
 * Hosts three tabs for an event the user organizes: event detail, attendee list and topics. Each
 * fragment is built from the "event" extra and shown in a ViewPager through EventPagerAdapter,
 * with a TabPageIndicator for the tab titles and icons. Fragments call back through
 * ModeChangeListener. onModeChanged then updates scrollable and downPoint, which this activity
 * keeps for the pager's OrganizedEventDetailTouchListener. onCreate must bind the views and build
 * the fragments before the adapter is created.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.EventPagerAdapter;
import com.zalralin.eventdove.attendee.AttendeeListFragment;
import com.zalralin.eventdove.attendee.EventDetailFragment;
import com.zalralin.eventdove.attendee.EventTopicsFragment;
import com.zalralin.eventdove.attendee.ModeChangeListener;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.base.BaseFragmentActivity;
import com.zalralin.eventdove.viewpagerindicator.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织的活动详情
 */
public class OrganizedEventDetailActivity extends BaseFragmentActivity
		implements View.OnClickListener, ModeChangeListener {

	/**
	 * There is one icon per tab, in the same order as the fragments list and the tab titles.
	 */
	private static final int[] iconResIds = new int[] {
			R.drawable.little_icon_1, R.drawable.little_icon_2,
			R.drawable.little_icon_3, };

	private ImageView topIcon;
	private ImageView backIcon;
	private LinearLayout backButton;
	private RelativeLayout headerLayout;
	private EditText searchEdit;
	private TextView titleView;

	private FragmentPagerAdapter pagerAdapter;

	private Fragment eventInfoFragment;
	private Fragment ticketsFragment;
	private Fragment attendeesFragment;

	List<Fragment> fragments = new ArrayList<Fragment>();
	final static String TAG = "EventDove:"
			+ OrganizedEventDetailActivity.class.getSimpleName();
	MiniEvent event;
	String eventIconKey;

	/**
	 * The order of the adds sets tab positions 0, 1 and 2, and must match tabs and iconResIds in
	 * onCreate.
	 */
	private void initFragments() {
		eventInfoFragment = EventDetailFragment.newInstance(event, eventIconKey);

		ticketsFragment = AttendeeListFragment.newInstance(event);

		attendeesFragment = EventTopicsFragment.newInstance(event, 1);

		fragments.add(eventInfoFragment);
		fragments.add(ticketsFragment);
		fragments.add(attendeesFragment);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		backIcon = (ImageView) findViewById(R.id.backIcon);
		headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
		titleView = (TextView) findViewById(R.id.titleView);
		topIcon = (ImageView) findViewById(R.id.topIcon);

		topIcon.setVisibility(View.VISIBLE);
		topIcon.setBackgroundResource(R.drawable.organized_event_top_icon);

		backButton = (LinearLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_organizedevent);
		// 获取事件对象
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		// 根据事件id设定该事件图片的key
		eventIconKey = "event_icon_" + event.getEventId();

		// initViews comes first because titleView is assigned there; initFragments needs event and
		// eventIconKey, both set above.
		initViews();
		initFragments();

		// 标题显示事件的标题
		titleView.setText(event.getEventTitle() + "");
		String[] tabs = { getString(R.string.event_detail_title),
				getString(R.string.sign_title),
				getString(R.string.attendee_title), };

		pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(),
				fragments, tabs, iconResIds);

		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(pagerAdapter);
		// The touch listener receives this activity, the holder of the scrollable and point fields
		// it works with.
		pager.setOnTouchListener(new OrganizedEventDetailTouchListener(this));

		TabPageIndicator tabPageIndicator = (TabPageIndicator) findViewById(R.id.tabPageIndicator);
		tabPageIndicator.setViewPager(pager);
	}

	@Override
	public void onModeChanged(boolean editMode) {
		// Entering edit mode turns scrolling on and resets the down point to (0, 0); leaving it
		// turns scrolling off.
		if (editMode) {
			this.scrollable = true;

			this.downPoint[0] = 0;
			this.downPoint[1] = 0;
		} else {
			this.scrollable = false;
		}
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

	@Override
	public void onDestroy() {
		super.onDestroy();

		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.remove(eventInfoFragment);
		ft.remove(eventInfoFragment);
		ft.remove(eventInfoFragment);
	}

	/**
	 * scrollable starts true; downPoint and upPoint each hold an x, y pair.
	 */
	boolean scrollable = true;
	float[] downPoint = { 0, 0 };
	float[] upPoint = { 0, 0 };

	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		// The back button in the header closes the activity.
		case R.id.backButton:
			finish();
			break;
		}
	}
}
