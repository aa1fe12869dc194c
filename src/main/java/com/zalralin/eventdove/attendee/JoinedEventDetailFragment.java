/*
 * Shows one event's detail screen: banner, address, organizer, a day count from
 * CommonUtil.daysUntil, up to five attendee avatars and entries that open other screens with the
 * event in a Bundle. newInstance puts the event and a type flag into the arguments; onCreateView
 * inflates the layout and starts an AttendeePageTask with the fragment's
 * JoinedEventAttendeeHandler, which passes a received list on to loadAttendeeAvatars.
 * onActivityCreated then restores or reads the event, binds the views and fills the event info, so
 * it needs the rootView from onCreateView. onSaveInstanceState writes the event, type and
 * attendees that onActivityCreated reads back.
 */
package com.zalralin.eventdove.attendee;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.AttendeePageTask;
import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.BuyTicketsActivity;
import com.zalralin.eventdove.ui.ContactUsActivity;
import com.zalralin.eventdove.ui.EventAttendeeActivity;
import com.zalralin.eventdove.ui.InviteFriendsActivity;
import com.zalralin.eventdove.ui.MapViewActivity;
import com.zalralin.eventdove.ui.MyEventTicketsActivity;
import com.zalralin.eventdove.ui.SubscribeEventsActivity;
import com.zalralin.eventdove.ui.WebBrowserActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页：横幅、倒计时、参会者头像及功能入口。
 */
public
class JoinedEventDetailFragment
        extends Fragment
        implements View.OnClickListener {

	private View rootView;
	/**
	 * Static and overwritten by every newInstance call, so it refers to the most recently created
	 * fragment.
	 */
	private static JoinedEventDetailFragment instance;
	private ImageView shareButton;
	ImageView bannerImage;
	private ImageView directionsButton;
	private TextView dateText;
	private TextView addressText;
	private TextView organizerText;
	private TextView headerText;
	private LinearLayout attendeesLayout;
	/**
	 * Static, so shared by all instances; onActivityCreated sets it from saved state or arguments,
	 * and share, bindEventInfo and onClick read it.
	 */
	private static MiniEvent event;
	private Button actionButton;
	private RelativeLayout ticketsLayout;
	private RelativeLayout webLayout;
	private RelativeLayout subscribeLayout;
	private RelativeLayout contactLayout;
	/**
	 * 0 为邀请好友， 1为报名参加
	 */
	private int eventType;

	private static String TAG = "Gatherings:" + JoinedEventDetailFragment.class.getSimpleName();

	/**
	 * 参会者
	 */
	List<AttendeeBean> attendees = new ArrayList<AttendeeBean>();

	/**
	 * Created while the fragment is constructed, so it handles messages on the constructing
	 * thread's Looper; it is handed to AttendeePageTask in onCreateView.
	 */
	private Handler handler = new JoinedEventAttendeeHandler(this);

	/**
	 * The event and type go into the arguments Bundle, which the framework restores when it
	 * recreates the fragment; getEvent and onActivityCreated read them back.
	 */
	public static
	JoinedEventDetailFragment newInstance(MiniEvent event, final int mType) {

		instance = new JoinedEventDetailFragment();

		Bundle bundle = new Bundle();

		bundle.putSerializable("event", event);
		bundle.putInt("mType", mType);

		instance.setArguments(bundle);

		return instance;
	}

	/**
	 * Share link, text and site all use the event's subdomain, and the image is the banner file
	 * bindEventInfo caches as event_banner_<id>.png. A null platform skips setPlatform.
	 */
	private
	void share(boolean silent, String platform) {

		OnekeyShare oks = new OnekeyShare();

		oks.setNotification(R.drawable.ic_launcher, getActivity().getString(R.string.app_name));

		oks.setTitle(event.getEventTitle());

		oks.setTitleUrl("http://" + event.getSubdomainName() + ".gatherings.example");

		oks.setText(getString(R.string.share_content) + event.getEventTitle() + "】 http://" + event.getSubdomainName() + ".gatherings.example");

		oks.setImagePath(ImageCache.cacheDir + "event_banner_" + event.getEventId() + ".png");
		oks.setImageUrl("http://www.gatherings.example" + event.getBannerUrl());

		oks.setUrl("http://" + event.getSubdomainName() + ".gatherings.example");

		oks.setFilePath(ImageCache.cacheDir + "event_banner_" + event.getEventId() + ".png");

		oks.setComment("很不错");

		oks.setSite(getActivity().getString(R.string.app_name));

		oks.setSiteUrl("http://gatherings.example");

		oks.setSilent(silent);

		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		oks.show(getActivity());
	}

	/**
	 * Needs rootView from onCreateView; share_btn is looked up in the activity's views instead, so
	 * the activity's layout must contain it or setOnClickListener fails on null.
	 */
	private
	void bindViews() {

		shareButton = (ImageView) getActivity().findViewById(R.id.share_btn);
		shareButton.setOnClickListener(this);

		actionButton = (Button) rootView.findViewById(R.id.btn_action);
		actionButton.setOnClickListener(this);

		// Type 0 shows the invite label; every other value shows the sign-up label.
		if (eventType == 0) {
			actionButton.setText(getString(R.string.invite));
		} else {
			actionButton.setText("报名参加");
		}

		bannerImage = (ImageView) rootView.findViewById(R.id.img_banner);

		directionsButton = (ImageView) rootView.findViewById(R.id.img_directions);
		directionsButton.setOnClickListener(this);

		headerText = (TextView) rootView.findViewById(R.id.txt_event_title);

		dateText = (TextView) rootView.findViewById(R.id.txt_date_days);

		addressText = (TextView) rootView.findViewById(R.id.txt_place);

		organizerText = (TextView) rootView.findViewById(R.id.txt_organizer);

		attendeesLayout = (LinearLayout) rootView.findViewById(R.id.layout_attendees);
		attendeesLayout.setOnClickListener(this);

		// 我的票
		ticketsLayout = (RelativeLayout) rootView.findViewById(R.id.layout_tickets);
		// 活动网站
		webLayout = (RelativeLayout) rootView.findViewById(R.id.layout_website);
		// 订阅活动
		subscribeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_subscribeup);
		// 联系我们
		contactLayout = (RelativeLayout) rootView.findViewById(R.id.layout_contact_us);

		ticketsLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
	}

	/**
	 * The banner is resolved in three tiers: a URI ImageCache already holds, a decodable PNG in
	 * cacheDir, then a download, with default_banner shown whenever none is ready.
	 */
	private
	void bindEventInfo() {

		String cacheKey = "event_banner_" + event.getEventId();
		if (ImageCache.getInstance().contains(cacheKey)) {

			Uri localUri = ImageCache.getInstance().getUri(cacheKey);
			// A known key whose URI is null or Uri.EMPTY shows the default banner and starts no
			// new download.
			if (localUri != null) {
				if (!localUri.equals(Uri.EMPTY)) {
					bannerImage.setImageURI(localUri);
				} else {
					bannerImage.setImageResource(R.drawable.default_banner);
				}
			} else {
				bannerImage.setImageResource(R.drawable.default_banner);
			}

		} else {

			File bannerFile = new File(ImageCache.cacheDir + cacheKey + ".png");
			if (bannerFile.exists()) {

				// A file that exists but cannot be decoded is loaded again through ImageCache with
				// a BannerCacheHandler, while the view keeps its current image.
				if (BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png") != null) {
					bannerImage.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
				} else {
					ImageCache.getInstance().load(cacheKey, event.getBannerUrl(), new BannerCacheHandler(this, cacheKey));
				}
			} else {
				// No file yet: the default shows now, and the load below is given a
				// BannerDownloadHandler built with this fragment and the key.
				bannerImage.setImageResource(R.drawable.default_banner);
				ImageCache.getInstance().load(cacheKey, event.getBannerUrl(), new BannerDownloadHandler(this, cacheKey));
			}

		}

		// Appending "" turns a null address or organizer into the text "null" rather than passing
		// null on.
		addressText.setText(Html.fromHtml(event.getEventAddress() + ""));

		organizerText.setText(event.getOrganizerName() + "");

		// Hyphens in the event time become slashes before daysUntil; a positive result shows that
		// count in white, zero shows upcoming_event in red, and a negative result picks the ended
		// or in-progress text below.
		if (CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) > 0) {
			dateText.setText(CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) + " " + getString(R.string.num_days));
			dateText.setTextColor(0XFFFFFFFF);
		} else if (CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) == 0) {
			dateText.setText(getString(R.string.upcoming_event));
			dateText.setTextColor(0XFFFF0000);
		} else {

			// pubStatus above 2 counts from the end time; replace strips the minus, so a result of
			// -3 is shown as 3 days.
			if (event.getPubStatus() > 2) {
				dateText.setText((getString(R.string.event_ended) + " " + CommonUtil.daysUntil(event.getEventEndtime().replace("-", "/")) + " " + getString(R.string.num_days)).replace("-",
				        ""));
				dateText.setTextColor(0XFF444444);
			} else {
				dateText.setText((getString(R.string.event_progress) + " " + CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) + " " + getString(R.string.num_days)).replace(
				        "-", ""));
				dateText.setTextColor(0XFF00FF00);
			}

		}

	}

	/**
	 * Called by JoinedEventAttendeeHandler once attendees arrive; fills the five fixed avatar
	 * views from the first five attendees and hides the rest, e.g. with 3 attendees slots 4 and 5
	 * become GONE.
	 */
	final
	void loadAttendeeAvatars() {

		int[] attendeeViewIds = new int[] { R.id.attendee_avatar_1, R.id.attendee_avatar_2, R.id.attendee_avatar_3, R.id.attendee_avatar_4, R.id.attendee_avatar_5
		};
		for (int i = 0, len = attendeeViewIds.length; i < len; i++) {

			ImageView imageView = (ImageView) rootView.findViewById(attendeeViewIds[i]);
			if (attendees.size() - 1 >= i) {

				// A loginId of -1 gets the default avatar and no download.
				if (attendees.get(i).getLoginId() != -1) {

					// The key depends only on loginId, so one person's avatar is cached once
					// across all events.
					String cacheKey = "event_attendee_avatar_" + attendees.get(i).getLoginId();
					// Same tiers as the banner: known URI, decodable file, then download, each
					// load handing this fragment, the target view and the key to its handler.
					if (ImageCache.getInstance().contains(cacheKey)) {

						Uri localUri = ImageCache.getInstance().getUri(cacheKey);
						if (localUri != null) {
							if (!localUri.equals(Uri.EMPTY)) {
								imageView.setImageURI(localUri);
							} else {
								imageView.setImageResource(R.drawable.avatar_default);
							}
						} else {
							imageView.setImageResource(R.drawable.avatar_default);
						}

					} else {
						File avatarFile = new File(ImageCache.cacheDir + cacheKey + ".png");
						if (avatarFile.exists()) {

							if (BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png") != null) {
								imageView.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + cacheKey + ".png"));
							} else {
								ImageCache.getInstance().load(cacheKey, attendees.get(i).getAvatar(), new AvatarCacheHandler(this, imageView, cacheKey));
							}
						} else {
							// 应当加载默认图像
							imageView.setImageResource(R.drawable.avatar_default);
							ImageCache.getInstance().load(cacheKey, attendees.get(i).getAvatar(), new AvatarDownloadHandler(this, imageView, cacheKey));
						}
					}

				} else {
					// 应当加载默认图像
					imageView.setImageResource(R.drawable.avatar_default);
				}

			} else {

				imageView.setVisibility(View.GONE);

			}

		}

	}

	/**
	 * Reads the arguments directly, so onCreateView, which runs before onActivityCreated sets the
	 * static event, gets this fragment's own event.
	 */
	public
	MiniEvent getEvent() {

		return (MiniEvent) getArguments().getSerializable("event");
	}

	/**
	 * Saved state wins over arguments; bindViews and bindEventInfo then need rootView, so this
	 * relies on onCreateView having run with a container.
	 */
	@Override
	public
	void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {

			event = (MiniEvent) savedInstanceState.getSerializable("event");
			eventType = savedInstanceState.getInt("mType", 0);

			// Bundle.getInt returns 0 for a missing key, so absent state restores no attendees;
			// the entries come from keys "0" to size-1.
			int size = savedInstanceState.getInt("size");
			for (int i = 0; i < size; i++) {
				AttendeeBean bean = (AttendeeBean) savedInstanceState.getSerializable("" + i);
				attendees.add(bean);
			}
		} else {
			event = (MiniEvent) getArguments().getSerializable("event");
			eventType = getArguments().getInt("mType", 0);
		}

		bindViews();
		bindEventInfo();

	}

	@Override
	public
	void onClick(View v) {

		switch (v.getId()) {

		case R.id.share_btn:
			share(false, null);
			break;
		case R.id.img_directions: {

			// The address is URL-encoded into the destination parameter; the source is left empty.
			Uri uri = Uri.parse("http://ditu.google.cn/maps?f=d&source=s_d&saddr=&daddr=" + Uri.encode(event.getEventAddress()) + "&hl=zh");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(0);
			// Forcing this class name makes startActivity throw ActivityNotFoundException when
			// that maps app is absent, which triggers the fallback below.
			it.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			try {

				startActivity(it);

			} catch (ActivityNotFoundException e) {

				// Google Maps is not installed; fall back to the in-app map
				Bundle bundle = new Bundle();
				bundle.putString("eventAddress", event.getEventAddress());
				ActivityNavigator.startActivity(getActivity(), MapViewActivity.class, bundle);

			}

		}

		break;

		case R.id.btn_action: {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);

			// Type 0 opens invitations; type 1 opens ticket buying with the title, event and the
			// subdomain URL also used by share.
			if (eventType == 0) {
				ActivityNavigator.startActivity(getActivity(), InviteFriendsActivity.class, bundle);
			} else if (eventType == 1) {
				Bundle bunlde = new Bundle();
				bunlde.putString("title", event.getEventTitle());
				bunlde.putSerializable("event", event);
				bunlde.putString("url", "http://" + event.getSubdomainName() + ".gatherings.example");
				ActivityNavigator.startActivity(getActivity(), BuyTicketsActivity.class, bunlde);
			}

		}
		break;

		// This and the cases below pass the event under "event"; the website case also adds title
		// and url.
		case R.id.layout_attendees: {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), EventAttendeeActivity.class, bundle);

		}

		break;

		case R.id.layout_tickets: {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), MyEventTicketsActivity.class, bundle);

		}

		break;

		case R.id.layout_website: {

			Bundle bundle = new Bundle();
			bundle.putString("title", event.getEventTitle());
			bundle.putSerializable("event", event);
			bundle.putString("url", "http://" + event.getSubdomainName() + ".gatherings.example");
			ActivityNavigator.startActivity(getActivity(), WebBrowserActivity.class, bundle);

		}

		break;
		case R.id.layout_subscribeup: {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), SubscribeEventsActivity.class, bundle);

		}

		break;
		case R.id.layout_contact_us: {

			Bundle bundle = new Bundle();
			bundle.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), ContactUsActivity.class, bundle);

		}

		break;

		}

	}

	@Override
	public
	void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With a null container no view is inflated and no attendee request starts, and rootView
		// stays unset.
		if (container != null) {
			rootView = inflater.inflate(R.layout.fragment_event_detail_2, null);

			// The task receives this fragment's handler, whose what 10 case takes the attendee
			// list, and AttendeeCallback is also built with this fragment.
			AttendeePageTask attendeePageTask = new AttendeePageTask("/open/v2/get_page_app_attendees.do", getEvent().getEventId(), 0, 20, handler);
			TaskManager.getInstance().runSerial(attendeePageTask, new AttendeeCallback(this));

			return rootView;
		}

		return null;
	}

	@Override
	public
	void onDestroy() {

		super.onDestroy();
		LogFileWriter.getInstance(TAG).writeRecord("View xiaohuile");
	}

	/**
	 * Each attendee is written under its index with the count under size, e.g. 3 attendees use
	 * keys 0, 1, 2 and size 3; putSerializable requires AttendeeBean to be Serializable.
	 */
	@Override
	public
	void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putSerializable("event", event);
		outState.putInt("size", attendees.size());
		outState.putInt("mType", eventType);

		int size = attendees.size();
		for (int i = 0; i < size; i++) {
			outState.putSerializable("" + i, attendees.get(i));
		}

	}

}
