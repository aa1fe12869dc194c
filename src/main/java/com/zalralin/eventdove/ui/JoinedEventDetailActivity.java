/*
 * Builds four fragments from the event passed in "event" and gives them, with tab titles and
 * icons, to EventPagerAdapter, then ties the ViewPager to a TabPageIndicator. The pager's touches
 * go to EventDetailSwipeListener, which is built with this activity and its offset arrays;
 * onPageSelected records whether the first tab is showing and zeroes scrollOffset.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.EventPagerAdapter;
import com.zalralin.eventdove.attendee.JoinedEventDetailFragment;
import com.zalralin.eventdove.attendee.EventTopicsFragment;
import com.zalralin.eventdove.attendee.GuestScheduleAltFragment;
import com.zalralin.eventdove.attendee.GuestScheduleFragment;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.base.BaseFragmentActivity;
import com.zalralin.eventdove.viewpagerindicator.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 参加的活动详情: the event's detail, guests, agenda and topic tabs. "mType" 0 shows the invite
 * button on the detail tab, 1 the sign-up button.
 */
public class JoinedEventDetailActivity extends BaseFragmentActivity
		implements View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * One icon per tab in tab order; the guests and agenda tabs share an icon. Its length must
	 * match the fragment list and the title array.
	 */
	private static final int[] iconResIds = new int[] {
			R.drawable.little_icon_1, R.drawable.little_icon_2,
			R.drawable.little_icon_2, R.drawable.little_icon_3, };

	private LinearLayout backButton;
	private TextView titleView;

	private FragmentPagerAdapter pagerAdapter;

	/**
	 * List order is tab order: index 0 is the detail tab, which onPageSelected treats as the title
	 * tab.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	MiniEvent event;
	/**
	 * From the "mType" extra, 0 when absent; only the detail fragment receives it.
	 */
	int type;

	/** Only the first tab closes the screen on a right swipe (EventDetailSwipeListener). */
	boolean isEventTitle = true;
	/**
	 * Two-element arrays kept on the activity for the swipe listener; onPageSelected zeroes
	 * scrollOffset so a swipe never carries over from another page, while touchStart is left as it
	 * was.
	 */
	float[] scrollOffset = { 0, 0 };
	float[] touchStart = { 0, 0 };

	/**
	 * Must run after event and type are read, since every fragment is built from them; the topics
	 * fragment gets 0 as its second argument.
	 */
	private void initFragments() {
		fragments.add(JoinedEventDetailFragment.newInstance(event, type));
		fragments.add(GuestScheduleFragment.newInstance(event.getEventId()));
		fragments.add(GuestScheduleAltFragment.newInstance(event.getEventId()));
		fragments.add(EventTopicsFragment.newInstance(event, 0));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_joined_event_detail);

		event = (MiniEvent) getIntent().getSerializableExtra("event");
		type = getIntent().getIntExtra("mType", 0);

		backButton = (LinearLayout) findViewById(R.id.back_layout);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.titleView);
		// Appending "" shows the text null rather than failing when the title is null.
		titleView.setText(event.getEventTitle() + "");

		initFragments();
		// Four titles for four fragments and four icons; adding a tab means changing all three.
		String[] tabs = { getString(R.string.event_detail_title),
				getString(R.string.guests), getString(R.string.agenda),
				getString(R.string.attendee_title), };
		pagerAdapter = new EventPagerAdapter(getSupportFragmentManager(),
				fragments, tabs, iconResIds);

		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(pagerAdapter);
		pager.setOnTouchListener(new EventDetailSwipeListener(this));

		TabPageIndicator tabPageIndicator = (TabPageIndicator) findViewById(R.id.tabPageIndicator);
		// Page changes are observed through the indicator, so its listener is set after
		// setViewPager links it to the pager.
		tabPageIndicator.setViewPager(pager);
		tabPageIndicator.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		isEventTitle = position == 0;
		scrollOffset[0] = 0;
		scrollOffset[1] = 0;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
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
}
