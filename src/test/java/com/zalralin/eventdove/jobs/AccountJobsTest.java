/*
 * End-to-end account flows. Each test builds real activities with Robolectric, types and taps as a
 * user would, and then checks both the app's saved user and preferences and the StandInServer's
 * state. Third-party sign-ins are simulated at their edges. ShareSDK platforms get an account
 * seeded through their database import. LinkedIn goes through linkedInReturn's browser round trip,
 * and the intent it returns is delivered with newIntent. Accounts are looked up on the server by
 * the seeded login ids 1001 to 1003. Several tests stop the server midway to check how a screen
 * reports that it cannot be reached.
 */
package com.zalralin.eventdove.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;

import com.zalralin.eventdove.JobTestCase;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.ui.AuthPage;
import com.zalralin.eventdove.ui.LauncherActivity;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.PersonalCenterActivity;
import com.zalralin.eventdove.ui.SignInActivity;
import com.zalralin.eventdove.ui.SignUpActivity;
import com.zalralin.eventdove.ui.SignUpByThirdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Start, sign in, sign up, personal centre, bindings, authorisations. */
public class AccountJobsTest extends JobTestCase {

	// ---- start ------------------------------------------------------------------------------

	@Test
	public void launcherOpensSignInOrSignsInByToken() throws Exception {
		// A new install has no remembered user, so the launcher's next activity is the sign-in
		// screen.
		LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals(SignInActivity.class.getName(), nextStarted(first).getComponent().getClassName());

		signIn("organiser@eventdove.test", "organiser123");
		// The profile changes on the server after sign-in. The second launch can therefore show
		// the new view name only if it signed in again with the token, rather than reusing the
		// saved user.
		server.state().user(1001).viewName = "Olivia O.";
		LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
		// the token login has saved the profile the server holds now
		assertEquals("Olivia O.", UserDao.getInstance().loadUser().getViewName());
	}

	// ---- password sign-in -------------------------------------------------------------------

	@Test
	public void passwordSignIn() {
		SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
		type(activity, R.id.sign_in_user_name_edt, "attendee@eventdove.test");
		// A wrong password must toast the error, give the button back and save no user, shown by a
		// login id of 0.
		type(activity, R.id.sign_in_user_pwd_edt, "wrong");
		click(activity, R.id.sign_in_btn);
		// The button is disabled while the request runs, so its being enabled again marks the end
		// of the request.
		waitFor(() -> activity.findViewById(R.id.sign_in_btn).isEnabled());
		assertEquals(activity.getString(R.string.wrong_username_password), ShadowToast.getTextOfLatestToast());
		assertEquals(0, UserDao.getInstance().loadUser().getLoginId());

		// Only the password is retyped on the same screen, which checks that a failed attempt
		// leaves the screen usable.
		type(activity, R.id.sign_in_user_pwd_edt, "attendee123");
		click(activity, R.id.sign_in_btn);
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		UserBean user = UserDao.getInstance().loadUser();
		assertEquals(1002, user.getLoginId());
		assertEquals("tok-attendee", user.getToken());
		// Account 1002 has a LinkedIn binding on the server, and sign-in copies that flag into the
		// saved user.
		assertEquals(1, user.getLinkedinBound());
		assertTrue(UserPreferences.getInstance().isRemember());
	}

	@Test
	public void signInWithoutServerGivesTheButtonBack() {
		SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
		// Stopped after setup, so the screen is built normally and only the sign-in request finds
		// no server.
		server.stop();
		type(activity, R.id.sign_in_user_name_edt, "attendee@eventdove.test");
		type(activity, R.id.sign_in_user_pwd_edt, "attendee123");
		click(activity, R.id.sign_in_btn);
		waitFor(() -> activity.findViewById(R.id.sign_in_btn).isEnabled());
		assertEquals(activity.getString(R.string.lbl_unable_contact_server), ShadowToast.getTextOfLatestToast());
	}

	// ---- Sina sign-in -----------------------------------------------------------------------

	@Test
	public void sinaSignIn() {
		SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
		// Sina uid 1900004 is bound to no account, so the tap opens third-party sign-up with the
		// Sina profile in its extras and a toast that the account is not linked.
		seedSina("1900004", "sina-token-dovefan", "DoveFan");
		click(activity, R.id.sign_in_sina_btn);
		Intent signUp = nextStarted(activity);
		assertEquals(SignUpByThirdActivity.class.getName(), signUp.getComponent().getClassName());
		assertEquals("1900004", signUp.getStringExtra("uid"));
		assertEquals("sina-token-dovefan", signUp.getStringExtra("token"));
		assertEquals("DoveFan", signUp.getStringExtra("name"));
		assertEquals("sina", signUp.getStringExtra("type"));
		assertEquals(activity.getString(R.string.not_linked_yet), ShadowToast.getTextOfLatestToast());

		// Uid 1900001 is bound to account 1001, so the second tap signs straight in and remembers
		// the Sina login.
		seedSina("1900001", "sina-token-olivia", "OliviaOnWeibo");
		click(activity, R.id.sign_in_sina_btn);
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertEquals(1001, UserDao.getInstance().loadUser().getLoginId());
		assertTrue(UserPreferences.getInstance().isSinaRemember());
	}

	// ---- LinkedIn sign-in -------------------------------------------------------------------

	@Test
	public void linkedInSignIn() throws Exception {
		ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
		// This member is bound to account 1002. back is the intent the browser returned, and its
		// data holds the callback URI that the sign-in screen handles.
		Intent back = linkedInSignIn(controller, "li-adam");
		assertEquals(MainActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
		UserBean user = UserDao.getInstance().loadUser();
		assertEquals(1002, user.getLoginId());
		assertEquals("li-adam", user.getLinkedin_uid());
		assertTrue(UserPreferences.getInstance().isLinkedinRemember());
		assertTrue(back.getData().toString().startsWith("linkedin://callback"));
	}

	@Test
	public void linkedInSignInThatCannotReachTheServerSaysSo() throws Exception {
		ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
		// onDevice makes any main-thread connection throw, so this passes only if the tap does its
		// network work off the main thread.
		onDevice(() -> click(controller.get(), R.id.sign_in_linkedin_btn));
		Intent back = linkedInReturn(nextStarted(controller.get()), "li-adam");
		server.stop(); // the connection drops before the token is exchanged
		controller.newIntent(back);
		waitFor(() -> controller.get().getString(R.string.lbl_unable_contact_server).equals(ShadowToast.getTextOfLatestToast()));
		// The failed token exchange must start no activity; the sign-in screen stays where it is.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	// ---- sign-up ----------------------------------------------------------------------------

	@Test
	public void signUp() {
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		// The sign-in screen's sign-up button starts SignUpActivity, which is then built from that
		// very intent.
		click(signIn, R.id.sign_up_btn);
		SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, nextStarted(signIn)).setup().get();
		type(activity, R.id.sign_up_user_name_edt, "fresh@eventdove.test");
		type(activity, R.id.sign_up_user_pwd_edt, "fresh123");
		click(activity, R.id.sign_up_submit_btn);
		waitFor(() -> activity.getString(R.string.msg_sign_up_success).equals(ShadowToast.getTextOfLatestToast()));
		// Success is judged on the server too: the new account stores the password that was typed.
		assertEquals("fresh123", server.state().userByName("fresh@eventdove.test").password);

		// Only the email is retyped. An email already in use must fail with the combined message
		// and leave that account's password unchanged.
		type(activity, R.id.sign_up_user_name_edt, "organiser@eventdove.test");
		click(activity, R.id.sign_up_submit_btn);
		// The expected toast is the failure text and the reason, joined by a hyphen.
		String inUse = activity.getString(R.string.msg_sign_up_failed) + "-" + activity.getString(R.string.msg_existing_email);
		waitFor(() -> inUse.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("organiser123", server.state().userByName("organiser@eventdove.test").password);
	}

	// ---- sign-up from a Sina or LinkedIn profile --------------------------------------------

	@Test
	public void signUpFromSinaProfile() {
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		seedSina("1900004", "sina-token-dovefan", "DoveFan");
		click(signIn, R.id.sign_in_sina_btn);
		// Built from the intent the Sina tap started, so the profile extras from the seed reach
		// the form.
		SignUpByThirdActivity activity = Robolectric.buildActivity(SignUpByThirdActivity.class, nextStarted(signIn)).setup().get();
		assertEquals("DoveFan", text(activity, R.id.sign_up_third_name));
		type(activity, R.id.sign_up_third_user_name_edt, "fan@eventdove.test");
		type(activity, R.id.sign_up_third_user_pwd_edt, "fan123");
		click(activity, R.id.sign_up_third_submit_btn);
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		State.User created = server.state().userByName("fan@eventdove.test");
		// The new account must carry the Sina binding, so a lookup by Sina uid yields the same
		// user.
		assertEquals(created, server.state().userByBinding("sina", "1900004"));
		UserBean user = UserDao.getInstance().loadUser();
		assertEquals(created.loginId, user.getLoginId());
		assertEquals(1, user.getSinaBound());
		assertTrue(UserPreferences.getInstance().isSinaRemember());
	}

	@Test
	public void signUpFromLinkedInProfileRemembersLinkedIn() throws Exception {
		ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
		linkedInSignIn(controller, "li-nina");
		Intent signUp = nextStarted(controller.get());
		// This member has no account yet, so the return leads to third-party sign-up carrying the
		// LinkedIn uid and the type linkedin.
		assertEquals("li-nina", signUp.getStringExtra("uid"));
		assertEquals("linkedin", signUp.getStringExtra("type"));
		SignUpByThirdActivity activity = Robolectric.buildActivity(SignUpByThirdActivity.class, signUp).setup().get();
		assertEquals("NinaNovak", text(activity, R.id.sign_up_third_name));
		type(activity, R.id.sign_up_third_user_name_edt, "nina@eventdove.test");
		type(activity, R.id.sign_up_third_user_pwd_edt, "nina123");
		click(activity, R.id.sign_up_third_submit_btn);
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		State.User created = server.state().userByName("nina@eventdove.test");
		// The token secret from the LinkedIn exchange must reach the server together with the new
		// account.
		assertEquals("li-secret-nina", created.binding("linkedin").tokenSecret);
		assertEquals(created.loginId, UserDao.getInstance().loadUser().getLoginId());
		assertTrue(UserPreferences.getInstance().isLinkedinRemember());
		// Only the provider actually used is remembered; the Sina flag stays off.
		assertFalse(UserPreferences.getInstance().isSinaRemember());
	}

	// ---- personal centre --------------------------------------------------------------------

	@Test
	public void personalCentreShowsUserAndLogsOut() throws Exception {
		signIn("organiser@eventdove.test", "organiser123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The centre is opened for a result with request code 0. Its result is handed back to main
		// below with receiveResult, since the two activities are built separately.
		click(main, R.id.fl_avatar);
		ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, opened.requestCode);
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, opened.intent).setup().get();
		assertEquals("Olivia Owens", text(centre, R.id.pc_ui_user_view_name));
		assertEquals("organiser@eventdove.test", text(centre, R.id.pc_ui_user_username));
		assertEquals("Dove Events Co.", text(centre, R.id.pc_ui_user_company));
		assertEquals("OliviaOnWeibo", text(centre, R.id.pc_sina_name));

		// Logging out must finish the centre, clear the saved user and remember flag, and leave a
		// result that sends main back to sign-in and finishes it.
		click(centre, R.id.pc_logout);
		assertTrue(centre.isFinishing());
		assertEquals(0, UserDao.getInstance().loadUser().getLoginId());
		assertFalse(UserPreferences.getInstance().isRemember());
		shadowOf(main).receiveResult(opened.intent, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
		assertEquals(SignInActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	// ---- bind and unbind Sina ---------------------------------------------------------------

	@Test
	public void bindAndUnbindSina() {
		// Account 1003 starts with no Sina binding; tapping the Sina row authorises the seeded
		// account and binds it.
		PersonalCenterActivity centre = personalCentre("staff@eventdove.test", "staff123").get();
		seedSina("1900004", "sina-token-dovefan", "DoveFan");
		click(centre, R.id.pc_sina_layout);
		waitFor(() -> "DoveFan".equals(text(centre, R.id.pc_sina_name)));
		assertEquals("sina-token-dovefan", server.state().user(1003).binding("sina").token);
		assertEquals("1900004", UserDao.getInstance().loadUser().getSina_uid());

		// A tap on a row that is already bound asks for confirmation before unbinding.
		click(centre, R.id.pc_sina_layout);
		confirm();
		waitFor(() -> centre.getString(R.string.bind_sina).equals(text(centre, R.id.pc_sina_name)));
		assertNull(server.state().user(1003).binding("sina"));
		assertEquals(0, UserDao.getInstance().loadUser().getSinaBound());
		// Unbinding also removes the ShareSDK account, so the platform is no longer valid.
		assertFalse(ShareSDK.getPlatform(centre, SinaWeibo.NAME).isValid());
	}

	// ---- bind and unbind LinkedIn -----------------------------------------------------------

	@Test
	public void bindAndUnbindLinkedIn() throws Exception {
		ActivityController<PersonalCenterActivity> controller = personalCentre("staff@eventdove.test", "staff123");
		PersonalCenterActivity centre = controller.get();
		// Before binding, the row reads str_ui_pc_not_bound, while after unbinding it reads
		// bind_sina, as checked further down.
		assertEquals(centre.getString(R.string.str_ui_pc_not_bound), text(centre, R.id.pc_linkedin_name));
		click(centre, R.id.pc_linkedin_layout);
		Intent back = linkedInReturn(nextStarted(centre), "li-nina");
		// The browser returns to the personal centre, which gets the intent through newIntent on
		// the same controller.
		assertEquals(PersonalCenterActivity.class.getName(), back.getComponent().getClassName());
		controller.newIntent(back);
		waitFor(() -> "Nina Novak".equals(text(centre, R.id.pc_linkedin_name)));
		assertEquals("li-token-nina", server.state().user(1003).binding("linkedin").token);
		assertEquals("li-nina", UserDao.getInstance().loadUser().getLinkedin_uid());

		click(centre, R.id.pc_linkedin_layout);
		confirm();
		// The LinkedIn row also falls back to the bind_sina string after unbinding.
		waitFor(() -> centre.getString(R.string.bind_sina).equals(text(centre, R.id.pc_linkedin_name)));
		assertNull(server.state().user(1003).binding("linkedin"));
		assertEquals(0, UserDao.getInstance().loadUser().getLinkedinBound());
	}

	@Test
	public void bindLinkedInThatCannotReachTheServerSaysSo() throws Exception {
		ActivityController<PersonalCenterActivity> controller = personalCentre("staff@eventdove.test", "staff123");
		PersonalCenterActivity centre = controller.get();
		// onDevice again requires the network work behind the tap to run off the main thread.
		onDevice(() -> click(centre, R.id.pc_linkedin_layout));
		Intent back = linkedInReturn(nextStarted(centre), "li-nina");
		server.stop(); // the connection drops before the token is exchanged
		controller.newIntent(back);
		waitFor(() -> centre.getString(R.string.bind_sina_failed).equals(ShadowToast.getTextOfLatestToast()));
		// After the failed exchange the row still reads not bound.
		assertEquals(centre.getString(R.string.str_ui_pc_not_bound), text(centre, R.id.pc_linkedin_name));
	}

	// ---- sharing platforms' authorisations --------------------------------------------------

	@Test
	public void authPageListsAndRemovesAuthorisations() {
		// Seeded before the page opens, so its list starts with exactly one authorised row.
		seedTwitter();
		AuthPage page = Robolectric.buildActivity(AuthPage.class).setup().get();
		ListView list = (ListView) page.findViewById(R.id.lv_platforms);
		// Waits for the row view itself, not only the adapter, because row() reads the list's
		// first child.
		waitFor(() -> list.getChildCount() == 1);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(row(list).isChecked());
		assertEquals("DoveTweets", row(list).getText().toString());

		// Tapping an authorised row removes the account at once, with no confirmation dialog.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertFalse(ShareSDK.getPlatform(page, Twitter.NAME).isValid());
		assertFalse(row(list).isChecked());
		assertEquals(page.getString(R.string.unauth), row(list).getText().toString());

		// an unauthorised row asks the SDK for the account; the stand-in holds none now
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The toast is the only sign that the authorisation attempt has ended; the platform must
		// still be invalid after it.
		waitFor(() -> "Twitter caught error".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShareSDK.getPlatform(page, Twitter.NAME).isValid());
	}

	// ---- shared steps -----------------------------------------------------------------------

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void seedTwitter() {
		// Seeded on the application context's platform so that every activity in the test sees the
		// same authorised Twitter account.
		ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), Twitter.NAME).getDb()
				.importData("{\"weibo\":\"tw-1\",\"token\":\"tw-token\",\"nickname\":\"DoveTweets\"}");
	}

	private CheckedTextView row(ListView list) {
		// Only the first row is read, since the page is expected to list only Twitter here.
		return (CheckedTextView) list.getChildAt(0).findViewById(R.id.tvName);
	}

	/** Seeds the Sina account ShareSDK authorises next. */
	private void seedSina(String uid, String token, String nickname) {
		Platform sina = ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), SinaWeibo.NAME);
		// The previous account is removed first, so a Sina account seeded earlier in the same test
		// cannot carry over into the next authorisation.
		sina.removeAccount();
		// The JSON is built by concatenation without escaping, so uid, token and nickname must not
		// contain quotes. The icon URL points at this test's server, and the expiry time is set to
		// now.
		sina.getDb().importData("{\"weibo\":\"" + uid + "\",\"token\":\"" + token + "\",\"nickname\":\"" + nickname
				+ "\",\"icon\":\"" + server.baseUrl() + "/images/weibo_" + uid + ".png\",\"expiresIn\":\"86400\",\"expiresTime\":\""
				+ System.currentTimeMillis() + "\"}");
	}

	/** Signs in and opens the personal centre as MainActivity does (no extras). */
	private ActivityController<PersonalCenterActivity> personalCentre(String email, String password) {
		// Checked exceptions from signIn become an AssertionError, so callers need no throws
		// clause.
		try {
			signIn(email, password);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// setup() takes the activity through to resumed, and the controller is returned so tests
		// can later hand it the LinkedIn return with newIntent.
		return Robolectric.buildActivity(PersonalCenterActivity.class).setup();
	}

	/** Taps the confirming button of the dialog just shown. */
	private void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog is used, so call this right after the tap that shows the
		// confirmation.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Taps the LinkedIn button and returns through the browser as the member; the sign-in screen gets the return. */
	private Intent linkedInSignIn(ActivityController<SignInActivity> controller, String member) throws Exception {
		click(controller.get(), R.id.sign_in_linkedin_btn);
		Intent back = linkedInReturn(nextStarted(controller.get()), member);
		// The browser must return to the sign-in screen and not start a new screen of its own.
		assertEquals(SignInActivity.class.getName(), back.getComponent().getClassName());
		// The returned intent goes to the existing sign-in activity through onNewIntent, where it
		// continues the LinkedIn sign-in.
		controller.newIntent(back);
		return back;
	}
}
