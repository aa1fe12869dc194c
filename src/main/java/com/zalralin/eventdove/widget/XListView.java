/*
 * Drives both features from its own touch and scroll handling. The pull header is a fixed wrapper
 * whose inner headerContent starts at height 0. During a drag at the top of the list, onTouchEvent
 * grows that height by a fraction of the finger's movement. On release it either starts a refresh,
 * which holds the header at refreshHeight, or closes the header. The footer's visibility follows
 * setPullLoadEnable, and the loadingMore flag guards startLoadMore until the caller ends the load
 * with stopLoadMore. The class registers itself as its own scroll listener and forwards every
 * callback to the listener set through setOnScrollListener.
 */
package com.zalralin.eventdove.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;

/**
 * A ListView with pull-to-refresh and load-more. Its pull header is list header 0 (so item
 * positions start at 1); pulling the top of the list down past the header's height and letting go
 * calls onRefresh, and the header stays open until stopRefresh. The load-more footer, added after
 * the callers' footers, calls onLoadMore when clicked or when the list is scrolled to it; it shows
 * only while pull-load is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Finger movement is divided by this value, so the header grows 20px for a 36px drag.
	 */
	private static final float PULL_RATIO = 1.8f;

	private PullListener pullListener;
	private AbsListView.OnScrollListener scrollListener;

	private LinearLayout headerContent;
	private TextView headerHintText;
	private TextView headerTimeText;
	/**
	 * 60dp in pixels. A release past this height starts a refresh, and the header is held at this
	 * height while refreshing; at density 2 it is 120px, which takes about 216px of finger travel
	 * to reach.
	 */
	private int refreshHeight;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerHintText;
	private boolean footerAdded;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean refreshing;
	private boolean loadingMore;

	/**
	 * -1 means no touch is being tracked.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Calls super because the overridden setOnScrollListener only stores a listener to forward
		// to.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (60 * density);

		LinearLayout headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHintText = new TextView(context);
		headerHintText.setText(R.string.xlist_header_hint_normal);
		headerContent.addView(headerHintText);
		headerTimeText = new TextView(context);
		headerTimeText.setTextSize(12);
		headerContent.addView(headerTimeText);
		// Only headerContent's height changes during a pull; starting at 0 keeps the header
		// invisible until the list is pulled.
		headerView.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		int padding = (int) (12 * density);
		footerContent.setPadding(padding, padding, padding, padding);
		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams(
				(int) (24 * density), (int) (24 * density)));
		footerHintText = new TextView(context);
		footerHintText.setText(R.string.load_more);
		footerContent.addView(footerHintText);
		footerContent.setVisibility(View.GONE);
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerContent.setOnClickListener(new FooterClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The load-more footer is added once, after the footers the callers added first.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (!enable) {
			stopLoadMore();
		}
	}

	public void setXListViewListener(PullListener listener) {
		pullListener = listener;
	}

	/**
	 * Closes the header after a refresh.
	 */
	public void stopRefresh() {
		refreshing = false;
		headerHintText.setText(R.string.xlist_header_hint_normal);
		setHeaderHeight(0);
	}

	/**
	 * Lets the footer load more again.
	 */
	public void stopLoadMore() {
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerHintText.setText(R.string.load_more);
	}

	public void setRefreshTime(String time) {
		headerTimeText.setText(getContext().getString(R.string.xlist_header_last_time) + time);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	private int getHeaderHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Negative heights, such as from pushing the header back up, are clamped to 0.
		params.height = Math.max(height, 0);
		headerContent.setLayoutParams(params);
	}

	final void startLoadMore() {
		// Runs only while pull-load is on and no load is running, so repeated clicks or scroll
		// stops ask for more only once until stopLoadMore.
		if (pullLoadEnabled && !loadingMore) {
			loadingMore = true;
			footerProgress.setVisibility(View.VISIBLE);
			footerHintText.setText(R.string.loading_more);
			if (pullListener != null) {
				pullListener.onLoadMore();
			}
		}
	}

	private void startRefresh() {
		refreshing = true;
		headerHintText.setText(R.string.xlist_header_hint_loading);
		setHeaderHeight(refreshHeight);
		if (pullListener != null) {
			pullListener.onRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A move can arrive without a preceding down; taking its y as the start point avoids a
		// jump from the -1 marker.
		if (lastY == -1) {
			lastY = ev.getY();
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getY() - lastY;
			lastY = ev.getY();
			// A drag grows or shrinks the header only at the top of the list, and upward moves
			// count only while the header is already open; when deltaY / 1.8 adds less than a
			// pixel, the int cast drops it.
			if (pullRefreshEnabled && !refreshing && atTop()
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight((int) (getHeaderHeight() + deltaY / PULL_RATIO));
				headerHintText.setText(getHeaderHeight() > refreshHeight
						? R.string.xlist_header_hint_ready : R.string.xlist_header_hint_normal);
				// Keeps the header at the top while it grows, instead of letting the list scroll.
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnabled && !refreshing) {
				// Past refreshHeight the refresh starts and the header stays open; at any lower
				// height the header snaps back to 0.
				if (getHeaderHeight() > refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// The list still gets every event, so normal scrolling and item clicks continue.
		return super.onTouchEvent(ev);
	}

	/** The list shows its top: the pull header, or the first row when the empty header is left out. */
	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				|| (getFirstVisiblePosition() == 1 && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Position getCount() - 1 is the load-more footer, because it is added last: 20 items with
		// the pull header and this footer give 22 positions, with the footer at 21.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && footerAdded
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * A click on the load-more footer loads more.
	 */
	private static class FooterClickListener implements View.OnClickListener {
		final XListView listView;

		FooterClickListener(XListView listView) {
			this.listView = listView;
		}

		@Override
		public void onClick(View v) {
			listView.startLoadMore();
		}
	}
}
