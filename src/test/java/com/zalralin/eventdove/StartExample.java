/*
 * A manual walkthrough rather than a test. It drives the launcher, sign-in and main screens in
 * order and prints each screen's visible text to standard output. Each screen is built from the
 * intent the previous one started, so the run follows the app's own navigation and stops with a
 * timeout failure at the first screen that starts nothing.
 */
package com.zalralin.eventdove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralin.eventdove.ui.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start example (README): starts the stand-in server and the app under Robolectric, its host
 * here, from LauncherActivity. The host only does what Android would: it starts each activity the
 * app asks for, types the seeded account into the sign-in screen, taps its button, and prints the
 * text each screen shows. Run it with the README's start command; it is not part of the tests.
 */
public class StartExample extends JobTestCase {

	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		print(launcher);
		Activity signIn = open(nextStarted(launcher));
		((EditText) signIn.findViewById(R.id.sign_in_user_name_edt)).setText("organiser@eventdove.test");
		((EditText) signIn.findViewById(R.id.sign_in_user_pwd_edt)).setText("organiser123");
		print(signIn);
		click(signIn, R.id.sign_in_btn);
		Activity main = open(nextStarted(signIn));
		// The condition never holds, so this returns only on its timer. That gives the main screen
		// about 3000 ms of background loading before its text is printed.
		waitFor(() -> false, 3000);
		print(main);
	}

	private Activity open(Intent intent) throws Exception {
		// The started component is resolved by class name and built with the same intent, so the
		// activity sees the extras it would get on a device.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the app work for the given time (the condition never holds here). */
	private void waitFor(java.util.function.BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		// Delegates to JobTestCase.waitFor, whose own 15 s limit still applies, so a millis above
		// 15000 fails the run before the time is up.
		waitFor(() -> condition.getAsBoolean() || System.currentTimeMillis() > end);
	}

	private void print(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// A view that is hidden or gone is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit texts are TextViews too, so their text is printed; empty text is
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
