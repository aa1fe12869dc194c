/*
 * Shows one attendee's profile and avatar, with buttons to follow the attendee on Sina and invite
 * them on LinkedIn. initData reads the attendee, mode and event id from the intent. initView
 * inflates the layout and puts both buttons in a disabled "Loading..." state. It then either marks
 * them "That's you" for the signed-in user or starts the Sina and LinkedIn checks, and finally
 * fills in the profile. The checks report back through the handler and FollowStatusCallback. Taps
 * on enabled buttons follow through ShareSDK or send a LinkedIn invitation on a background thread,
 * and a rightward swipe on the scroll view closes the screen.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.ThirdSocial;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.api.FollowStatusRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventAttendeeDetailActivity extends BaseSwipeActivity implements
		View.OnClickListener ,View.OnTouchListener{
	String logTag = "EventDove:" + EventAttendeeActivity.class.getSimpleName();
	/**
	 * Reassigned each time a client is built, both in checkLinkedInConnections and on a LinkedIn
	 * button tap.
	 */
	LinkedInApiClient linkedInClient;

	private boolean hasSina;
	private boolean hasLinkedin;
	private boolean isSelf;

	private View detailView;

	private Button optionButton;
	private ScrollView scrollView;
	Button sinaButton;
	Button linkedinButton;
	ImageView avatar;
	private TextView nameText;
	private TextView emailText;
	private TextView profileName;
	private TextView profileEmail;
	private TextView companyText;
	private TextView cellphoneText;
	private TextView jobTitleText;
	private TextView addressText;

	private LinearLayout infoLayout;

	private LinearLayout actionLayout;

	/**
	 * From the "type" extra; 0 hides the action layout holding the social buttons, and any other
	 * value shows it.
	 */
	private int type;
	private Intent intent;
	private AttendeeBean attendee;

	// 存放Linkedin的connections
	List<Person> linkedInConnections = new ArrayList<Person>();
	/**
	 * Shared factory; each client is made from the signed-in user's stored LinkedIn token and
	 * secret.
	 */
	final LinkedInApiClientFactory clientFactory = LinkedInApiClientFactory
		    .newInstance("YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_API_SECRET");
	
	private String eventId;
	
	/**
	 * Receives what-codes 4 and 5 from checkLinkedInConnections.
	 */
	Handler handler = new EventAttendeeDetailHandler(this);
	
	// 手势按下与移动时的坐标
	final float[] downPos = new float[2];
	final float[] movePos = new float[2];
	
	boolean followed;
	private void initViews() {
		
		scrollView = (ScrollView) detailView.findViewById(R.id.scrollview);
		scrollView.setOnTouchListener(this);
		sinaButton = (Button) detailView.findViewById(R.id.sina_btn);
		linkedinButton = (Button) detailView.findViewById(R.id.linkedin_btn);
		optionButton = (Button) detailView.findViewById(R.id.edit_btn);
		optionButton.setOnClickListener(this);
		optionButton.setVisibility(View.GONE);
		
		
		avatar = (ImageView) detailView.findViewById(R.id.avatar_img);

		infoLayout = (LinearLayout) detailView.findViewById(R.id.user_profile_layout);
		actionLayout = (LinearLayout) detailView.findViewById(R.id.action_layout);
		
		nameText = (TextView) detailView
				.findViewById(R.id.attendee_name);
		
		emailText = (TextView) detailView
				.findViewById(R.id.attendee_email);
		
		profileName = (TextView) detailView
				.findViewById(R.id.user_name);
		
		profileEmail = (TextView) detailView
				.findViewById(R.id.user_email);
		companyText = (TextView) detailView
				.findViewById(R.id.user_company);
		jobTitleText = (TextView) detailView
				.findViewById(R.id.user_job_title);
		cellphoneText = (TextView) detailView
				.findViewById(R.id.user_cellphone);
		addressText = (TextView) detailView
				.findViewById(R.id.user_address);

	}

	private void showAttendee(){
		actionLayout.setVisibility(type==0? View.GONE:View.VISIBLE);
		// The avatar key ties the cache entry and the on-disk file to the attendee's login id.
		String avatarTag = "event_attendee_avatar_"+attendee.getLoginId();
		// A cached entry with a null or Uri.EMPTY uri falls back to the app icon. When nothing is
		// cached, a png named after the key in ImageCache.cacheDir is used. Only if that file is
		// missing does the icon show while the avatar loads for AvatarHandler.
		if (ImageCache.getInstance().contains(avatarTag)) {
			Uri uri = ImageCache.getInstance().getUri(avatarTag);
			if (uri != null) {
				if (!uri.equals(Uri.EMPTY)) {
					avatar.setImageURI(uri);
				}else {
					avatar.setImageDrawable(this.getResources().getDrawable(R.drawable.icon));
				}
			}else {
				avatar.setImageDrawable(this.getResources().getDrawable(R.drawable.icon));
			}
		}else {
			File file = new File(ImageCache.cacheDir+avatarTag+".png");
			if (file.exists()) {
				avatar.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir+avatarTag+".png"));
			}else {
				avatar.setImageDrawable(this.getResources().getDrawable(R.drawable.icon));
				ImageCache.getInstance().load(avatarTag, attendee.getAvatar(), new AvatarHandler(this, avatarTag));
			}
		}

		// Names show last name, a space, then first name, in both the header and the profile
		// section.
		nameText.setText(attendee.getLastName()+" "+attendee.getFirstName());
		emailText.setText(attendee.getEmail());

		profileName.setText(attendee.getLastName()+" "+attendee.getFirstName());
		profileEmail.setText(attendee.getEmail());

		companyText.setText(attendee.getCompanyOrorganization());
		cellphoneText.setText(attendee.getCellphone());
		jobTitleText.setText(attendee.getJobTitle());
		addressText.setText(attendee.getAddress());
	}

	/**
	 * Makes network calls to LinkedIn and reports only through the handler. It sends what 4 for
	 * each of the user's connections whose id equals the attendee's LinkedIn uid, and what 5 if
	 * none match or anything throws.
	 */
	final void checkLinkedInConnections(){
		try {
			LinkedInAccessToken token = new LinkedInAccessToken(UserDao
						.getInstance().loadUser().getLinkedin_token(),
					UserDao.getInstance().loadUser().getLinkedin_secret());
			linkedInClient = clientFactory.createLinkedInApiClient(token);
			linkedInConnections = linkedInClient
					.getConnectionsForCurrentUser().getPersonList();
			int size = linkedInConnections.size();
			boolean isConnection = false;
			for (int i=0;i<size;i++) {
				if (getSocialUid("linkedin").equals(linkedInConnections.get(i).getId())) {
					isConnection = true;
					handler.sendEmptyMessage(4);
				}
			}

			if (!isConnection) {
				handler.sendEmptyMessage(5);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(5);
		}
	}
	
	
	/**
	 * Returns the uid of the last entry whose weibo type equals the argument, or "" when there is
	 * none or the list is null or empty; entries sina:1 then sina:2 give "2".
	 */
	public String getSocialUid(String weiboType) {
		List<ThirdSocial> socials = attendee.getThirdSocialList();
		String Uid = "";
		if (socials == null  || socials.size() == 0) {
			return Uid;
		}
		final int size = socials.size();
		for (int i = 0; i < size; i++) {
			ThirdSocial social = socials.get(i);
			Uid = social.getWeiboType().equals(weiboType) ? social.getUid()
					: Uid;
		}
		return Uid;
	}

	@Override
	protected void initData() {
		
		intent = getIntent();

		attendee = (AttendeeBean) intent.getSerializableExtra("attendee");
		type = intent.getIntExtra("type", 0);
		eventId = intent.getStringExtra("eventId");
	}

	@Override
	protected void initView() {

		detailView = View.inflate(this, R.layout.activity_event_attendee_detail,
				null);
		contentContainer.addView(detailView);

		initViews();
		// Compares login ids to tell whether this profile belongs to the signed-in user.
		isSelf = attendee.getLoginId()==UserDao.getInstance()
				.loadUser().getLoginId();

		CommonUtil.toJsonString(attendee
				.getThirdSocialList());
		// A platform counts as linked when the attendee has a non-empty uid for it.
		hasSina = !getSocialUid("sina").equals("") ? true
				: false;

		hasLinkedin = !getSocialUid("linkedin").equals("") ? true
				: false;

		// Both buttons start disabled with no listener until a check enables them, so a tap while
		// loading does nothing.
		sinaButton.setClickable(false);
		sinaButton.setBackgroundColor(Color.LTGRAY);
		sinaButton
				.setText("Loading...");
		sinaButton.setOnClickListener(null);

		linkedinButton.setClickable(false);
		linkedinButton.setBackgroundColor(Color.LTGRAY);
		linkedinButton
				.setText("Loading...");
		linkedinButton.setOnClickListener(null);

		// 是当前登录用户本人
		if (isSelf) {
			sinaButton.setClickable(false);
			sinaButton.setBackgroundColor(Color.LTGRAY);
			sinaButton.setText("That's you");
			sinaButton.setOnClickListener(null);

			linkedinButton.setClickable(false);
			linkedinButton.setBackgroundColor(Color.LTGRAY);
			linkedinButton.setText("That's you");
			linkedinButton.setOnClickListener(null);
		} else {

			if (hasSina) {
				// runOnUiThread runs the runnable at once when already on the UI thread, otherwise
				// it posts it there.
				runOnUiThread(new EventAttendeeDetailRunnable(this));
			} else {
				// Without a Sina uid the button reads "Follow" but stays disabled.
				sinaButton.setClickable(false);
				sinaButton.setBackgroundColor(Color.LTGRAY);
				sinaButton.setText("Follow");
				sinaButton.setOnClickListener(null);
			}

			if (hasLinkedin) {
				
				// The LinkedIn check runs on a newly started thread rather than the UI thread.
				new EventAttendeeDetailThread(this).start();
			} else {
				linkedinButton.setClickable(false);
				linkedinButton.setBackgroundColor(Color.LTGRAY);
				linkedinButton
						.setText("Connect");
				linkedinButton.setOnClickListener(null);
			}

		}

		showAttendee();
		
	}

	public void checkSinaFollow() {
		// The follow status is requested only when the user has bound Sina (flag 1). The request
		// goes to friendships/show with the user's token and uid as the source and the attendee's
		// Sina uid as the target, and FollowStatusCallback is given the request. Otherwise the
		// button becomes an enabled Follow button whose taps go to onClick.
		if (UserDao.getInstance().loadUser().getSinaBound() == 1) {
			String url = MessageFormat
					.format("https://api.weibo.com/2/friendships/show.json?access_token={0}&source_id={1}&target_id={2}",
							UserDao.getInstance().loadUser().getSina_token(),
							UserDao.getInstance().loadUser().getSina_uid(),
							getSocialUid("sina"));

			FollowStatusRequest request = new FollowStatusRequest(url);
			TaskManager.getInstance().runSerial(request,
					new FollowStatusCallback(this, request));
		}else {
			sinaButton.setClickable(true);
			sinaButton.setBackgroundColor(getResources().getColor(
					R.color.common_blue));
			sinaButton
					.setText("Follow");
			sinaButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.sina_btn:
			// 关注指定的用户,传递过去UID
			String uid = getSocialUid("sina");
			// Following happens through ShareSDK's SinaWeibo platform. The result is delivered to
			// SinaFollowListener.
			Platform platform = ShareSDK.getPlatform(this,
					"SinaWeibo");
			platform.setPlatformActionListener(new SinaFollowListener(this));
			platform.followFriend(uid);
			break;
		case R.id.linkedin_btn:
			// Uses the same stored token and secret as the connection check.
			LinkedInAccessToken token = new LinkedInAccessToken(UserDao
					.getInstance().loadUser().getLinkedin_token(), UserDao
					.getInstance().loadUser().getLinkedin_secret());
			linkedInClient = clientFactory.createLinkedInApiClient(token);

			// Profile fields for the invitation: id, first and last name, and the standard profile
			// request headers.
			Set<ProfileField> set = new HashSet<ProfileField>();
			set.add(ProfileField.ID);
			set.add(ProfileField.FIRST_NAME);
			set.add(ProfileField.LAST_NAME);
			set.add(ProfileField.API_STANDARD_PROFILE_REQUEST_HEADERS);

			// The invitation runs on its own thread with the attendee's LinkedIn uid and the field
			// set.
			new LinkedInInviteThread(this, getSocialUid("linkedin"), set).start();
			break;
		}
	}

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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 向右滑动时关闭页面
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPos[0] = event.getX();
			downPos[1] = event.getY();
			LogFileWriter.getInstance(logTag).writeRecord("ACTION_DOWN....X:"+downPos[0]+"Y:"+downPos[1]);
			break;
		case MotionEvent.ACTION_MOVE:

			movePos[0] = event.getX();
			movePos[1] = event.getY();
			LogFileWriter.getInstance(logTag).writeRecord("ACTION_MOVE....CurrentX:"+movePos[0]+"CurrentY:"+movePos[1]);
			// Closes when the finger moves more than 30 pixels right while staying within 30
			// pixels vertically; down at (100, 200) and a move to (140, 210) give dx 40 and dy 10,
			// so the screen finishes.
			if ((double) movePos[0] - downPos[0] > 30.0 && (double) movePos[1] - downPos[1] < 30.0 && (double) movePos[1] - downPos[1] > -30.0) {
				this.finish();
				LogFileWriter.getInstance(logTag).writeRecord("DO IT A");
			}
			break;
		}
		// Returning false lets the scroll view keep handling the same touches, so scrolling still
		// works.
		return false;
	}

	
}
