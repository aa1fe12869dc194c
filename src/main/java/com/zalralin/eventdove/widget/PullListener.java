/*
 * Called back from XListView's startRefresh and startLoadMore.
 */
package com.zalralin.eventdove.widget;

/**
 * Told by XListView when the list is pulled down to refresh or asks for more items.
 */
public interface PullListener {

	void onRefresh();

	void onLoadMore();
}
