/*
 * Shows the logged-in user's profile and lets the user log out or bind and unbind Sina Weibo and
 * LinkedIn accounts. onCreate loads the user from UserDao once and sets the avatar cache key, and
 * initViews reads both, so they must be set first. Weibo binding goes through ShareSDK
 * authorization with SinaBindAuthListener. LinkedIn binding starts a background request-token
 * runnable, and an intent that later arrives with data has its oauth_verifier passed to
 * LinkedInBindRunnable off the UI thread. Logout empties the stored preferences and cached tables
 * and returns a result carrying a logout extra, and a rightward swipe on the scroll view also
 * closes the screen.
 */
package com.zalralin.eventdove.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.EventDao;
import com.zalralin.eventdove.db.store.OfflineEventsConfigDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.db.store.OfflineTicketsDao;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.LogFileWriter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;

public class PersonalCenterActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private ScrollView scrollView;
	private TextView titleView, viewNameView, usernameView, fullNameView,
			telephoneView, companyView, jobTitleView, briefView;
	private Button logoutButton;
	private RelativeLayout sinaLayout, linkedInLayout;
	private ImageView avatarEditIcon;

	final String logTag = "EventDove:" + PersonalCenterActivity.class.getSimpleName();
	UserBean user;
	private LinearLayout backLayout;
	/**
	 * Avatar cache key, set in onCreate to user_logo_ plus the login id; initViews looks for a PNG
	 * with this name in ImageCache.cacheDir.
	 */
	private String logoKey = "";
	String bindUserId = "";
	String bindUserName = "";
	String bindToken = "";
	String bindSecret = "";
	String bindExpires = "";
	String bindAvatar = "";
	String bindPlatform = "";
	String sinaName = "", sinaIcon = "";
	static String defaultNameStatic = "", defaultLogoStatic = "";
	String linkedInToken = "", linkedInUid = "", linkedInName = "", linkedInSecret = "", linkedInPictureUrl = "";
	private ImageView avatarView;
	/**
	 * Fills every view from the already-loaded user, so it must run after user and logoKey are set
	 * in onCreate. A bound flag of 1 shows the stored platform name; any other value shows the
	 * not-bound text.
	 */
	private void initViews() {
		sinaNameView = (TextView) findViewById(R.id.pc_sina_name);
		sinaNameView.setText(user.getSinaBound() == 1 ? user.getSina_name()
				: getString(R.string.str_ui_pc_not_bound));

		linkedInNameView = (TextView) findViewById(R.id.pc_linkedin_name);
		linkedInNameView
				.setText(user.getLinkedinBound() == 1 ? user.getLinkedin_name()
						: getString(R.string.str_ui_pc_not_bound));

		sinaLayout = (RelativeLayout) findViewById(R.id.pc_sina_layout);
		linkedInLayout = (RelativeLayout) findViewById(R.id.pc_linkedin_layout);
		sinaLayout.setOnClickListener(this);
		linkedInLayout.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.pc_root);
		scrollView.setOnTouchListener(this);
		titleView = (TextView) findViewById(R.id.ui_header_title);
		avatarEditIcon = (ImageView) findViewById(R.id.ui_header_avatar_editor);
		titleView.setText(getString(R.string.str_ui_mm_personal_center));
		avatarEditIcon.setVisibility(View.GONE);
		backLayout = (LinearLayout) findViewById(R.id.ui_header_back_indicator);
		backLayout.setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.pc_user_avatar);
		
		// The avatar is replaced only when the cached file exists; otherwise the layout's default
		// image stays.
		if (new File(ImageCache.cacheDir + logoKey+ ".png").exists()) {
			avatarView.setImageURI(Uri.fromFile(new File(ImageCache.cacheDir + logoKey
					+ ".png")));
		}
		viewNameView = (TextView) findViewById(R.id.pc_ui_user_view_name);
		// Appending an empty string turns the value into text, so a null field shows as the word
		// null rather than passing null to setText.
		viewNameView.setText(user.getViewName() + "");
		usernameView = (TextView) findViewById(R.id.pc_ui_user_username);
		usernameView.setText(user.getUsername() + "");
		fullNameView = (TextView) findViewById(R.id.pc_ui_user_full_name);
		// A Chinese locale puts the last name first: first name A and last name B show as "B A",
		// while other locales show "A B".
		fullNameView.setText(isChineseLocale() ? user.getLastName() + " "
				+ user.getFirstName() : user.getFirstName() + " "
				+ user.getLastName());
		telephoneView = (TextView) findViewById(R.id.pc_ui_user_telephone);
		telephoneView.setText(user.getTelephone() + "");
		companyView = (TextView) findViewById(R.id.pc_ui_user_company);
		companyView.setText(user.getPdataUserCompany() + "");
		jobTitleView = (TextView) findViewById(R.id.pc_ui_user_job_title);
		jobTitleView.setText(user.getPdataUserTitle() + "");
		briefView = (TextView) findViewById(R.id.pc_ui_user_brief);
		briefView.setText(user.getGroupBrief() + "");
		logoutButton = (Button) findViewById(R.id.pc_logout);
		logoutButton.setOnClickListener(this);
	}

	TextView sinaNameView, linkedInNameView;

	/**
	 * Compares only the language code, so every region of Chinese counts, and a null language is
	 * treated as not Chinese.
	 */
	public boolean isChineseLocale() {
		String localeLang = Locale.getDefault().getLanguage();

		if (localeLang == null || !localeLang.trim().equals("zh")) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_header_back_indicator:
			finish();
			break;

		// Turns off every remember flag and offline mode, then empties the user, ticket, event,
		// attendee and offline config stores before ending the session, so no cached data outlives
		// the login. The result code -1 equals RESULT_OK and carries the logout extra for the
		// caller.
		case R.id.pc_logout:
			UserPreferences.getInstance().setRemember(false);
			UserPreferences.getInstance().setSinaRemember(false);
			UserPreferences.getInstance().setLinkedinRemember(false);
			UserPreferences.getInstance().setOffline(false);
			UserDao.getInstance().clearUsers();
			OfflineTicketsDao.getInstance().clearAll();
			EventDao.getInstance().clearAll();
			AttendeeDao.getInstance().clearAll();
			OfflineEventsConfigDao.getInstance().clearAll();
			EventDoveApp.getInstance().clearSession();
			EventDoveApp.getInstance().setLoggedIn(false);
			Intent intent = new Intent();
			intent.putExtra("logout", "logout");
			setResult(-1, intent);
			finish();
			break;
		case R.id.pc_sina_layout:
			// A bound flag of 0 starts ShareSDK authorization, and SinaBindAuthListener receives
			// the outcome.
			if (user.getSinaBound() == 0) {// 绑定新浪微博

				Platform sinaPlatform = ShareSDK.getPlatform(this,
						SinaWeibo.NAME);
				sinaPlatform.setPlatformActionListener(new SinaBindAuthListener(this));
				sinaPlatform.authorize();
			} else {// 解除绑定微博

				// When the stored user has state N and no LinkedIn binding, an extra warning is
				// appended to the confirmation text; UnbindSinaClickListener does the unbinding
				// only if the user confirms.
				String exception = "";
				if (UserDao.getInstance().loadUser().getState().equals("N")
						&& UserDao.getInstance().loadUser().getLinkedinBound() == 0) {
					exception = "此账号是通过第三方创建的临时账号，将被作为临时账号清空处理，是否确认解绑？";
				}

				new AlertDialog.Builder(this)
						.setTitle(R.string.str_ui_mm_confirmation)
						.setIcon(R.drawable.confirmation)
						.setMessage(
								getString(R.string.str_ui_tickets_changes_dialog)
										+ exception)
						.setPositiveButton(R.string.str_ui_check,
								new UnbindSinaClickListener(PersonalCenterActivity.this))
						.setNegativeButton(R.string.str_ui_cancel,
								new DismissDialogListener(PersonalCenterActivity.this))
						.create().show();
			}

			break;
		case R.id.pc_linkedin_layout:
			if (user.getLinkedinBound() == 0) {// 绑定LinkedIn

				new Thread(new LinkedInRequestTokenRunnable(linkedInOAuthService, "linkedin://launch", handler, 6)).start();

			} else {// 解除绑定LinkedIn

				String exception = "";
				if (UserDao.getInstance().loadUser().getState().equals("N")
						&& UserDao.getInstance().loadUser().getLinkedinBound() == 0) {
					exception = "此账号是通过第三方创建的临时账号，将被作为临时账号清空处理，是否确认解绑？";
				}

				// The same confirmation pattern as the Weibo case, with
				// UnbindLinkedInClickListener doing the unbinding and CancelDialogListener on the
				// negative button.
				new AlertDialog.Builder(this)
						.setTitle(R.string.str_ui_mm_confirmation)
						.setIcon(R.drawable.confirmation)
						.setMessage(
								getString(R.string.str_ui_tickets_changes_dialog)
										+ exception)
						.setPositiveButton(R.string.str_ui_check,
								new UnbindLinkedInClickListener(PersonalCenterActivity.this))
						.setNegativeButton(R.string.str_ui_cancel,
								new CancelDialogListener(PersonalCenterActivity.this))
						.create().show();
			}

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_center);
		// user and logoKey must be ready before initViews, which reads both.
		user = UserDao.getInstance().loadUser();
		logoKey = "user_logo_" + user.getLoginId();
		initViews();
	}

	/**
	 * downPoint is set on ACTION_DOWN and compared against movePoint on every ACTION_MOVE of the
	 * same gesture.
	 */
	final float[] downPoint = new float[2];
	final float[] movePoint = new float[2];

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			downPoint[0] = event.getX();
			downPoint[1] = event.getY();
			LogFileWriter.getInstance(logTag).writeRecord(
					"ACTION_DOWN....X:" + downPoint[0] + "Y:" + downPoint[1]);
			break;
		case MotionEvent.ACTION_MOVE:
			movePoint[0] = event.getX();
			movePoint[1] = event.getY();
			LogFileWriter.getInstance(logTag).writeRecord(
					"ACTION_MOVE....CurrentX:" + movePoint[0] + "CurrentY:"
							+ movePoint[1]);
			// Closes on a drag more than 30 pixels to the right with less than 30 pixels of
			// vertical drift either way. For example, down at (100,200) and a move to (140,215)
			// gives dx 40 and dy 15, so the screen closes, while a move to (140,240) gives dy 40
			// and does not.
			if ((double) movePoint[0] - downPoint[0] > 30
					&& (double) movePoint[1] - downPoint[1] < 30
					&& (double) movePoint[1] - downPoint[1] > -30) {
				finish();
				LogFileWriter.getInstance(logTag).writeRecord("DO IT A");
			}
			break;
		}
		// Returning false leaves the event to the ScrollView, so normal scrolling keeps working
		// while the swipe is watched.
		return false;
	}

	@Override
	protected void onNewIntent(Intent pIntent) {
		Uri uri = pIntent.getData();
		// Only an intent that carries data is handled. The verifier is null when the query has no
		// oauth_verifier, and it is passed on unchanged to the runnable on a new thread.
		if (null != uri) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			Toast.makeText(this, R.string.str_ui_msg_fg_linkedin_authorizing,
					Toast.LENGTH_LONG).show();
			new Thread(new LinkedInBindRunnable(this, verifier)).start();
		}
	}

	/**
	 * Built once per activity instance from the LinkedIn key pair; the service is what the
	 * request-token runnable uses when binding starts.
	 */
	final LinkedInOAuthService linkedInOAuthService = LinkedInOAuthServiceFactory
			.getInstance().createLinkedInOAuthService("YOUR_LINKEDIN_API_KEY",
					"YOUR_LINKEDIN_SECRET_KEY");
	final LinkedInApiClientFactory linkedInApiClientFactory = LinkedInApiClientFactory
			.newInstance("YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_SECRET_KEY");
	LinkedInRequestToken linkedInRequestToken;
	LinkedInApiClient linkedInApiClient;
	/**
	 * Created on the main thread, so messages posted to it by the background LinkedIn runnables
	 * are handled on the UI thread.
	 */
	Handler handler = new PersonalCenterHandler(this);


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	static String oauthToken = "";
	static String oauthTokenSecret = "";

}
