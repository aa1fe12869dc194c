/*
 * Gives fragment-hosting activities the same showMessage short-toast helper as BaseActivity.
 */
package com.zalralin.eventdove.ui.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the screens that host support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Shows text as a short toast.
	 */
	public void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
