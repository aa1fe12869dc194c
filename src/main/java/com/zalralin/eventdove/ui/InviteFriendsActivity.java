/*
 * Keeps one friends list whose content depends on the selected tab: selectTab reloads the stored
 * user, clears the list and either starts that tab's first load or shows the bind prompt. Weibo
 * pages come from UsersTask on the task manager, LinkedIn pages from a plain Thread calling the
 * LinkedIn client, and contacts from one ContactsTask. Every callback and runnable reports by
 * message code to the handler, which owns the list updates. Binding is OAuth: Weibo authorize and
 * then onComplete here, or for LinkedIn a request token (code 20), the browser return in
 * onNewIntent and LinkedInAuthRunnable.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.ContactsAdapter;
import com.zalralin.eventdove.adapter.LinkedInConnectionsAdapter;
import com.zalralin.eventdove.adapter.UserAdapter;
import com.zalralin.eventdove.api.ContactsTask;
import com.zalralin.eventdove.api.UsersTask;
import com.zalralin.eventdove.api.WeiboBindRequest;
import com.zalralin.eventdove.bean.EventDoveContactsBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.User;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友: three tabs, Weibo friends (tab 0), LinkedIn connections (tab 1) and the app's contacts
 * (tab 2). A tab whose account is not bound shows the bind prompt instead of the list. Results
 * reach InviteHandler.
 */
public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener,
		RequestListener {

	/**
	 * Tag passed to LogFileWriter for every error this screen records.
	 */
	final String logTag = "EventDove:" + InviteFriendsActivity.class.getSimpleName();

	/**
	 * Passed, with the redirect address below, to Weibo.getInstance each time the bind button is
	 * pressed on tab 0.
	 */
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WEIBO_REDIRECT_URL = "http://www.eventdove.com";

	private LinearLayout backLayout;
	private TextView titleView;

	/** 标签 */
	View weiboTab, linkedInTab, contactsTab;

	/** 绑定提示和列表 */
	View bindPromptLayout, contentLayout;
	private TextView bindPromptText;
	Button actionButton;

	ListView friendsList;
	View footerView;
	TextView footerText;

	/**
	 * Created during activity construction on the UI thread, so messages posted from worker
	 * threads and task callbacks are handled there.
	 */
	Handler handler = new InviteHandler(this);

	MiniEvent event;
	/**
	 * Read by loadWeiboFriends for the Weibo token and uid, and by onComplete for the login id.
	 */
	UserBean user;

	/** 0 新浪微博, 1 LinkedIn, 2 会鸽联系人 */
	int currentTab = 0;
	/**
	 * Set only by markListEnded and cleared only by resetList, which runs on every tab switch.
	 */
	boolean listEnded = false;

	/** 新浪微博好友 */
	int weiboPage = 1;
	/**
	 * Replaced by a new list when tab 0 opens, together with weiboPage going back to 1, so paging
	 * restarts from the first page.
	 */
	List<User> weiboFriends = new ArrayList<User>();
	/** The last fetched Weibo page */
	List<User> linkedInFriends = new ArrayList<User>();
	UserAdapter weiboAdapter;

	/**
	 * Static, like the token and uid below, so these values outlive this activity instance;
	 * onComplete reads accessToken's expiry, so it must be set before the timeline response
	 * arrives.
	 */
	static Oauth2AccessToken accessToken;
	static String sinaAccessToken = "";
	static String sinaUserId = "";
	String sinaUserName = "";
	String sinaExpiresIn = "";

	/** LinkedIn connections: the last fetched page, and the offset it starts at */
	List<Person> linkedInPersons = new ArrayList<Person>();
	/**
	 * Offset handed to getConnectionsForCurrentUser; reset to 0 when tab 1 opens, so that first
	 * load is the one that posts code 9.
	 */
	int linkedInStart = 0;
	LinkedInConnectionsAdapter linkedInAdapter;

	/**
	 * Built once per activity from the LinkedIn key pair; the request-token step uses it from a
	 * worker thread.
	 */
	final LinkedInOAuthService linkedInOAuthService = LinkedInOAuthServiceFactory
			.getInstance().createLinkedInOAuthService("YOUR_LINKEDIN_API_KEY",
					"YOUR_LINKEDIN_SECRET_KEY");
	/**
	 * Turns the stored LinkedIn token and secret into linkedInClient each time tab 1 opens on a
	 * bound account.
	 */
	final LinkedInApiClientFactory linkedInClientFactory = LinkedInApiClientFactory
			.newInstance("YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_SECRET_KEY");
	LinkedInRequestToken linkedInRequestToken;
	/**
	 * Replaced on every open of tab 1; loadLinkedInConnections needs it set, which selectTab does
	 * before starting the thread.
	 */
	LinkedInApiClient linkedInClient;

	/** LinkedInAuthRunnable keeps the bind values here; InviteHandler case 21 reads them. */
	String linkedInToken, linkedInUid, linkedInName, linkedInSecret, linkedInPictureUrl;

	/** 会鸽联系人 */
	List<EventDoveContactsBean> appContacts = new ArrayList<EventDoveContactsBean>();
	ContactsAdapter contactsAdapter;

	/**
	 * Must run after setContentView and before selectTab, because resetList and the loaders use
	 * footerText, footerView and friendsList.
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		titleView = (TextView) findViewById(R.id.titleView);
		backLayout.setOnClickListener(this);
		titleView.setText(R.string.invite_friends);

		weiboTab = findViewById(R.id.invite_tab_weibo);
		linkedInTab = findViewById(R.id.invite_tab_linkedin);
		contactsTab = findViewById(R.id.invite_tab_contacts);
		weiboTab.setOnClickListener(this);
		linkedInTab.setOnClickListener(this);
		contactsTab.setOnClickListener(this);

		bindPromptLayout = findViewById(R.id.invite_bind_layout);
		bindPromptText = (TextView) findViewById(R.id.invite_bind_text);
		actionButton = (Button) findViewById(R.id.invite_bind_btn);
		actionButton.setOnClickListener(this);
		contentLayout = findViewById(R.id.invite_content_layout);

		friendsList = (ListView) findViewById(R.id.invite_friends_list);
		// Inflated once and shared by all tabs; resetList, markListEnded and tab 2 switch its text
		// and clickability.
		footerView = View.inflate(this, R.layout.activity_sina_status_footer_view, null);
		ProgressBar loadingBar = (ProgressBar) footerView.findViewById(R.id.loading_bar);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerText.setText(R.string.infinite_list_pull);
		// The progress bar is handed straight to the footer listener, since only footerText and
		// footerView are kept as fields.
		footerView.setOnClickListener(new FriendsLoadClickListener(this, loadingBar));
		// The footer goes in before any adapter is set.
		friendsList.addFooterView(footerView);
		friendsList.setOnScrollListener(new InviteScrollListener(this));
	}

	/**
	 * Loads one page (10 users) of the bound Weibo account's mutual friends; FriendListCallback
	 * posts 1 or 3.
	 */
	final void loadWeiboFriends(int page) {
		// With count fixed at 10, page 3 asks for the 21st to 30th friend.
		UsersTask task = new UsersTask(MessageFormat.format(
				"https://api.weibo.com/2/friendships/friends/bilateral.json?access_token={0}&uid={1}&sort=0&count=10&page={2}",
				user.getSina_token(), user.getSina_uid(), page));
		// The callback receives the task itself so it can read the fetched users once the task has
		// run.
		TaskManager.getInstance().runSerial(task, new FriendListCallback(this, task));
	}

	/**
	 * Fetches 10 LinkedIn connections from the given offset into linkedInPersons, on the calling
	 * thread. The first page (offset 0) posts 9 itself; later pages are applied by the caller. A
	 * failure leaves an empty page and posts 18.
	 */
	final void loadLinkedInConnections(int start) {
		// Makes a network call, so it must stay off the UI thread; selectTab reaches it only
		// through LinkedInConnectionsRunnable on a new Thread.
		try {
			// Replaces the field rather than appending, so for start 10 it holds only connections
			// 11 to 20.
			linkedInPersons = linkedInClient.getConnectionsForCurrentUser(start, 10).getPersonList();
			if (start == 0) {
				handler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			// Every exception lands here, so a network error and a failed parse give the same
			// empty page and code 18.
			LogFileWriter.getInstance(logTag).writeRecord("error:" + e.toString());
			linkedInPersons = new ArrayList<Person>();
			handler.sendEmptyMessage(18);
		}
	}

	/**
	 * No more pages: scrolling and the footer stop loading.
	 */
	final void markListEnded() {
		listEnded = true;
		footerText.setText(R.string.no_more);
		footerView.setClickable(false);
	}

	/**
	 * Undoes markListEnded and detaches the adapter, so a tab switch starts from a blank list
	 * whose footer offers loading again; the footer stays registered with the list.
	 */
	private void resetList() {
		listEnded = false;
		footerText.setText(R.string.infinite_list_pull);
		footerView.setClickable(true);
		friendsList.setAdapter(null);
	}

	/**
	 * Also relabels the shared action button, the one whose click starts the bind for currentTab.
	 */
	private void showBindPrompt(int promptRes) {
		bindPromptLayout.setVisibility(View.VISIBLE);
		bindPromptText.setText(promptRes);
		actionButton.setText(R.string.button_dobind);
		contentLayout.setVisibility(View.GONE);
	}

	private void showList() {
		bindPromptLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * currentTab is set first so the bind button acts on the new tab even when its account is
	 * unbound.
	 */
	private void selectTab(int tab) {
		currentTab = tab;
		resetList();
		// Reloaded on every switch so bind flags and tokens written since the last switch are
		// seen.
		user = UserDao.getInstance().loadUser();

		switch (tab) {
		case 0:
			if (user.getSinaBound() == 1) {
				showList();
				// The tab is made unclickable while it loads, so a second tap on it cannot start a
				// duplicate load.
				weiboTab.setClickable(false);
				weiboPage = 1;
				// Replaced with a new list rather than cleared, so an adapter built on the old
				// list keeps its old rows until a new one is set.
				weiboFriends = new ArrayList<User>();
				loadWeiboFriends(weiboPage);
			} else {
				showBindPrompt(R.string.bind_sina_now);
			}
			break;
		case 1:
			if (user.getLinkedinBound() == 1) {
				showList();
				linkedInTab.setClickable(false);
				// Built before the thread starts, because the loader reads linkedInClient.
				linkedInClient = linkedInClientFactory.createLinkedInApiClient(
						new LinkedInAccessToken(user.getLinkedin_token(), user.getLinkedin_secret()));
				linkedInStart = 0;
				linkedInPersons = new ArrayList<Person>();
				// A plain thread, because the LinkedIn client blocks; the result comes back as
				// code 9 or 18.
				new Thread(new LinkedInConnectionsRunnable(this)).start();
			} else {
				showBindPrompt(R.string.bind_linkedin_now);
			}
			break;
		case 2:
			// Contacts need no bound account, so tab 2 always shows the list.
			showList();
			// Tab 2 loads with a single ContactsTask and no page number, so the footer is turned
			// off and emptied instead of offering more.
			footerView.setClickable(false);
			footerText.setText("");
			contactsTab.setClickable(false);
			ContactsTask task = new ContactsTask("/open/v2/get_contacts.do");
			TaskManager.getInstance().runSerial(task, new ContactListCallback(this, task));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_layout:
			finish();
			break;
		case R.id.invite_tab_weibo:
			selectTab(0);
			break;
		case R.id.invite_tab_linkedin:
			selectTab(1);
			break;
		case R.id.invite_tab_contacts:
			selectTab(2);
			break;
		case R.id.invite_bind_btn:
			// Only tabs 0 and 1 have a bind step; on tab 2 the button does nothing.
			if (currentTab == 0) {
				// 新浪微博授权: WeiboAuthCallback then reads the user's timeline into this listener
				Weibo.getInstance(WEIBO_APP_KEY, WEIBO_REDIRECT_URL).authorize(this,
						new WeiboAuthCallback(this));
			} else if (currentTab == 1) {
				new Thread(new LinkedInRequestTokenRunnable(linkedInOAuthService, "linkedin://invite", handler, 20)).start();
			}
			break;
		}
	}

	/**
	 * The authorized user's own timeline: its first status names the Weibo user, who is then bound
	 * to the account through WeiboBindCallback (4, 5 or 6).
	 */
	@Override
	public void onComplete(String response) {
		// Takes the user from the first status only; an empty statuses array makes getJSONObject
		// throw JSONException, which ends as code 6 like the other Weibo failures.
		try {
			JSONObject weiboUser = new JSONObject(response).getJSONArray("statuses")
					.getJSONObject(0).getJSONObject("user");
			// getString throws if id or screen_name is missing, while the picture uses optString
			// and falls back to an empty string.
			sinaUserId = weiboUser.getString("id");
			sinaUserName = weiboUser.getString("screen_name");
			// Sends the login id as a string, the token, the Weibo uid, the screen name in two
			// places and the picture address, plus the token's expiry formatted by CommonUtil.
			WeiboBindRequest request = new WeiboBindRequest("/open/v2/account_bind_weibo.do",
					"" + user.getLoginId(), "sina", sinaAccessToken, "", sinaUserId,
					sinaUserName, sinaUserName, weiboUser.optString("profile_image_url"),
					CommonUtil.formatTimestamp(accessToken.getExpiresTime()));
			// The callback is given the request so it can read the server's answer after the
			// request runs.
			TaskManager.getInstance().runSerial(request, new WeiboBindCallback(this, request));
		} catch (JSONException e) {
			LogFileWriter.getInstance(logTag).writeRecord("error:" + e.toString());
			handler.sendEmptyMessage(6);
		}
	}

	/**
	 * Network and API errors from the Weibo request end the same way as an unreadable response:
	 * logged, then reported as code 6.
	 */
	@Override
	public void onIOException(IOException e) {
		LogFileWriter.getInstance(logTag).writeRecord("error:" + e.toString());
		handler.sendEmptyMessage(6);
	}

	@Override
	public void onError(WeiboException e) {
		LogFileWriter.getInstance(logTag).writeRecord("error:" + e.toString());
		handler.sendEmptyMessage(6);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		// Order matters: the views must exist before selectTab(0) resets the list and opens the
		// Weibo tab, which is the default.
		initViews();
		selectTab(0);
	}

	/**
	 * The LinkedIn browser hands linkedin://invite back here (it lies below the browser, which clears back to it).
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent with no data is ignored.
		Uri uri = intent.getData();
		if (null != uri) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			Toast.makeText(this, R.string.str_ui_msg_fg_linkedin_authorizing,
					Toast.LENGTH_LONG).show();
			// The token exchange needs the network, so it runs on a new thread while the toast
			// tells the user it is in progress.
			new Thread(new LinkedInAuthRunnable(this, verifier)).start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics session for this screen is closed.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
