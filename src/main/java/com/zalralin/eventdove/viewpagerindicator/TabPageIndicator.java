/*
 * Turns a ViewPager's pages into a horizontal row of equal-width text tabs inside a scroll view.
 * setViewPager makes the indicator the pager's page-change listener and builds the tabs, so the
 * pager needs its adapter first; later adapter changes show up only if setViewPager is called
 * again. Selection runs both ways through setCurrentItem: a tab click or a swipe updates
 * selectedIndex, recolours the tabs, scrolls the selected tab to the middle and moves the pager. A
 * caller's listener receives all three page callbacks after the indicator's own handling.
 */
package com.zalralin.eventdove.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, showing the adapter's page titles (and icons when
 * the adapter is a PageIconProvider). The tab of the current page is selected; a tab click shows
 * its page. Page changes also go to the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = 0xFF2A7FD4;
	private static final int NORMAL_COLOR = 0xFF666666;

	private final LinearLayout tabLayout;

	private ViewPager viewPager;

	private ViewPager.OnPageChangeListener listener;

	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This replaces any listener already set on the pager, which is why callers pass theirs to
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		buildTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds the tabs from the pager's adapter.
	 */
	private void buildTabs() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// 8dp in pixels; at density 1.5 it is 12.
			int padding = (int) (8 * getResources().getDisplayMetrics().density);
			tab.setPadding(padding, padding, padding, padding);
			if (adapter instanceof PageIconProvider) {
				int icon = ((PageIconProvider) adapter).getPageIcon(i);
				if (icon != 0) {
					// The icon goes above the title; an icon id of 0 leaves the tab text-only.
					tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
				}
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 splits the row equally among the tabs, and the scroll view
			// stretches the row to its own width.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		}
		setCurrentItem(viewPager.getCurrentItem());
	}

	void setCurrentItem(int index) {
		// Set before the pager is moved, so the onPageSelected that follows finds this index
		// already selected and does not loop back.
		selectedIndex = index;
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == index;
			tab.setSelected(selected);
			tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
			if (selected) {
				// Centres the selected tab: a tab at left 300px that is 100px wide, in a 400px
				// indicator, scrolls to 300 - 150 = 150.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (position != selectedIndex) {
			setCurrentItem(position);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	/**
	 * Shows the tab's page.
	 */
	private static class TabClickListener implements View.OnClickListener {
		final TabPageIndicator indicator;
		final int index;

		TabClickListener(TabPageIndicator indicator, int index) {
			this.indicator = indicator;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			indicator.setCurrentItem(index);
		}
	}
}
