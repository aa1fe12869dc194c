/*
 * Places a fragment activity's content inside a SlidingMenu. The menu is created in onCreate, and
 * every setContentView call is redirected into the menu's content slot.
 */
package com.zalralin.eventdove.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalralin.eventdove.slidingmenu.SlidingMenu;

/**
 * A fragment screen inside a SlidingMenu: setBehindContentView sets the menu behind, and
 * setContentView the content above it. Either may be called first.
 */
public class BaseSlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before any setContentView call, so subclasses need to call super.onCreate
		// first.
		slidingMenu = new SlidingMenu(this);
		// The super call is required here, because the overridden setContentView would put the
		// menu inside itself.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent, so the root's layout attributes from XML are dropped.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showContent() {
		slidingMenu.showContent();
	}
}
