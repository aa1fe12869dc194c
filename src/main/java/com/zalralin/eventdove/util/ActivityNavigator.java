/*
 * Every form builds its Intent through createIntent, which copies extras into it only when they
 * are non-null. The forms that start for a result all use request code 0, so a caller's
 * onActivityResult can't tell them apart by that code.
 */
package com.zalralin.eventdove.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalralin.eventdove.R;

/**
 * Starts screens with optional extras. The forms that may open PersonalCenterActivity, and
 * openActivity, start for a result with request code 0.
 */
public class ActivityNavigator {

	private static Intent createIntent(Activity activity, Class<?> target, Bundle extras) {
		Intent intent = new Intent(activity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
		activity.startActivity(createIntent(activity, target, extras));
	}

	/**
	 * Starts a new task, e.g. the sign-in screen from a screen opened outside the main flow.
	 */
	public static void navigateNewTask(Activity activity, Class<?> target, Bundle extras) {
		Intent intent = createIntent(activity, target, extras);
		// Puts the screen in a new task instead of the caller's task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * Starts for a result with request code 0.
	 */
	public static void openActivity(Activity activity, Class<?> target, Bundle extras) {
		activity.startActivityForResult(createIntent(activity, target, extras), 0);
	}

	/**
	 * Starts for a result with request code 0 and slides the new screen in from the right.
	 */
	public static void startActivityWithTransition(Activity activity, Class<?> target,
			Bundle extras) {
		openActivity(activity, target, extras);
		// Must come directly after the start call, because it sets the animation of the transition
		// just requested.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
