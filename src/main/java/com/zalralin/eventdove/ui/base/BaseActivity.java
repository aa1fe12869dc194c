/*
 * Gives plain activities a one-line showMessage that shows a short toast.
 */
package com.zalralin.eventdove.ui.base;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the plain screens, which set their own content view.
 */
public class BaseActivity extends Activity {

	/**
	 * Shows text as a short toast.
	 */
	public void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
