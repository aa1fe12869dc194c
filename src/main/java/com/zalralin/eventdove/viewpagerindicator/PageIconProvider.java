package com.zalralin.eventdove.viewpagerindicator;

/**
 * A pager adapter that gives each page a tab icon.
 */
public interface PageIconProvider {

	/**
	 * The drawable resource id of the page's icon, 0 for none.
	 */
	int getPageIcon(int position);
}
