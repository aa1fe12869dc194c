/*
 * Exercises the settings tab and the screens it leads to: cache size and clearing, the update
 * check with its APK download, feedback, the contact page and the crash handler. openSettings
 * signs in, starts MainActivity and waits for the home list before switching to the settings tab.
 * Dialog steps run the main looper idle before reading the latest dialog, and steps that reach the
 * server poll with waitFor until the server's state, a toast or a view changes.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.crash.CrashHandler;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.SettingsContactUsActivity;
import com.zalralin.eventdove.ui.SettingsSendSuggestionsActivity;
import com.zalralin.eventdove.ui.common.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

public class SettingsJobsTest extends JobTestCase {

	/** MainActivity on its settings tab, once the home tab's events have come. */
	private MainActivity openSettings() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab starts loading on setup; the tab switch waits until that load has set the
		// list's adapter.
		waitFor(() -> ((ListView) main.findViewById(R.id.mini_listview)).getAdapter() != null);
		click(main, R.id.rl_tab_five);
		return main;
	}

	/** Every text the view tree shows, one after another. */
	private static String texts(View view) {
		// A TextView, buttons and fields included, ends its branch with its own text and a
		// newline; other groups recurse depth first through their children, and views that are
		// neither add nothing.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	private static AlertDialog latestDialog() {
		// Idling the main looper first runs any posted work, so a dialog shown from a posted task
		// is already the latest one when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void settingsShowsCacheSizeAndClearsItAfterTheDialog() throws Exception {
		// One megabyte of zeros in the image cache directory, written before the screen opens,
		// makes the size text start at about 1M.
		File dir = new File(ImageCache.cacheDir);
		dir.mkdirs();
		File cached = new File(dir, "event_logo_9999.png");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[1024 * 1024]);
		}
		MainActivity main = openSettings();
		TextView size = (TextView) main.findViewById(R.id.cache_size_text);
		// The app's own downloads (the avatar) may sit beside the megabyte written here.
		assertTrue(size.getText().toString(), size.getText().toString().matches("1(\\.0\\d)?M"));

		// Clearing only asks first; the file stays until the positive button is clicked, and the
		// idle after the click lets the size text update.
		click(main, R.id.clear_cache);
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// An emptied cache is shown in kilobytes as 0KB, not as 0M.
		assertEquals("0KB", size.getText().toString());
		assertFalse(cached.exists());
	}

	@Test
	public void checkForUpdateDownloadsTheNewerApkOrSaysItIsCurrent() throws Exception {
		MainActivity main = openSettings();
		click(main, R.id.version);
		// The version check goes to the server, so the offer dialog is polled for rather than
		// expected at once.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = latestDialog();
		assertEquals(main.getString(R.string.confirm_update), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Confirming downloads the APK and then starts an ACTION_VIEW intent with the
		// package-archive type on the downloaded file, which the lines below read back byte for
		// byte.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertArrayEquals("stand-in APK 2.0.0\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));

		// The server's version is the installed one: the app says it is current.
		server.state().version.versionCode = 1;
		// The second tap runs on the same screen; only the toast tells that no newer version was
		// found.
		click(main, R.id.version);
		waitFor(() -> main.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feedbackReachesTheServerAndAnEmptyFieldIsRefused() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingsSendSuggestionsActivity.class);
		open.putExtra("type", 1);
		SettingsSendSuggestionsActivity screen = Robolectric.buildActivity(SettingsSendSuggestionsActivity.class, open)
				.setup().get();
		// Counting before both submits lets the test prove the refused one added nothing and the
		// accepted one added exactly one message.
		int before = server.state().contactMessages.size();
		EditText content = (EditText) screen.findViewById(R.id.suggestion_content);

		// The message is required: the code's own check refuses it and nothing is sent.
		((EditText) screen.findViewById(R.id.suggestion_subject)).setText("Scanner");
		// Only the subject is filled, and the refusal toast is asserted straight away with no
		// waitFor.
		click(screen, R.id.suggestion_submit);
		assertEquals("留言不能为空", ShadowToast.getTextOfLatestToast());

		content.setText("The scanner could beep on success.");
		click(screen, R.id.suggestion_submit);
		// The accepted message is sent in the background, so the test polls for the success toast.
		waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, server.state().contactMessages.size());
		State.ContactMessage sent = server.state().contactMessages.get(before);
		// The message goes out with event id 0, and its sender name and reply address come from
		// the signed-in account, not from the form.
		assertEquals(0, sent.eventId);
		assertEquals("Olivia Owens", sent.fromName);
		assertEquals("Scanner", sent.subject);
		assertEquals("organiser@eventdove.test", sent.replyAddress);
		assertEquals("The scanner could beep on success.", sent.content);
		// After success the message field is emptied.
		assertEquals("", content.getText().toString());
	}

	@Test
	public void contactUsShowsTheVendorAndFollowsItsWeibo() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		// Gives the platform stored credentials that expire one day, 86,400,000 ms, after now, so
		// the follow action finds an unexpired session.
		ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), SinaWeibo.NAME).getDb().importData(
				"{\"weibo\":\"1900001\",\"token\":\"sina-token-olivia\",\"nickname\":\"OliviaOnWeibo\",\"icon\":\"\","
						+ "\"expiresIn\":\"86400\",\"expiresTime\":\"" + (System.currentTimeMillis() + 86400000L) + "\"}");
		SettingsContactUsActivity screen = Robolectric.buildActivity(SettingsContactUsActivity.class).setup().get();
		assertEquals(screen.getString(R.string.string_contact_us),
				((TextView) screen.findViewById(R.id.titleView)).getText().toString());
		// The texts of the whole decor view are joined so the check does not depend on which view
		// holds the site address or the account name.
		String page = texts(screen.getWindow().getDecorView());
		assertTrue(page, page.contains("http://www.eventdove.com"));
		assertTrue(page, page.contains(screen.getString(R.string.contact_us_weibo_account)));

		// The follow result is read at once, with no waitFor.
		click(screen, R.id.contact_us_follow_btn);
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uncaughtExceptionShowsTheCrashDialogAndIsReported() throws Exception {
		// CrashHandler must already be the process default handler, otherwise the exception below
		// would never reach it.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("deliberate crash");
		});
		crashing.start();
		// join returns after the thread has died and its uncaught exception has been dispatched;
		// the dialog is still polled for since it may be shown later.
		crashing.join();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.system_failed_msg),
				shadowOf(dialog).getMessage().toString());
		boolean reported = false;
		// The crash counts as reported only if an ERROR entry under that tag contains the thrown
		// message; |= keeps the flag true once any entry matches.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			reported |= item.type == Log.ERROR && item.msg.contains("deliberate crash");
		}
		assertTrue(reported);
	}
}
