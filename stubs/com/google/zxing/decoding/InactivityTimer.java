/*
 * Stand-in for zxing "android lite"'s com.google.zxing.decoding.InactivityTimer: finishes the
 * scanning activity after five minutes without a scan.
 */
package com.google.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	/**
	 * The finish runs through the main looper, unlike zxing's timer, which schedules it on its own
	 * executor thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(Activity activity) {
		finisher = new FinishRunnable(activity);
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}

	private static final class FinishRunnable implements Runnable {
		private final Activity activity;

		FinishRunnable(Activity activity) {
			this.activity = activity;
		}

		public void run() {
			activity.finish();
		}
	}
}
