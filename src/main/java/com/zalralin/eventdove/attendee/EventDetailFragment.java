/*
 * Shows one event's banner, registration count, income and time status, and turns taps on its
 * tiles into share and navigation actions. newInstance stores the event in the arguments. onCreate
 * takes it from saved state if there is one, otherwise from the arguments. onCreateView inflates
 * the layout, then initViews wires the views and bindData fills them. The banner comes from the
 * image cache, then from a file in the cache directory; otherwise a default image shows while
 * ImageCache loads it, and BannerLoadHandler later sets it from that same file.
 */
package com.zalralin.eventdove.attendee;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.ui.CaptureActivity;
import com.zalralin.eventdove.ui.SendMessagesActivity;
import com.zalralin.eventdove.ui.UserMessagesActivity;
import com.zalralin.eventdove.ui.WebBrowserActivity;
import com.zalralin.eventdove.ui.WebSiteMessagesActivity;
import com.zalralin.eventdove.ui.WorkmatesActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.CommonUtil;

import java.io.File;

/**
 * Shows one event and its actions. Each instance keeps its own event.
 */
public class EventDetailFragment extends Fragment implements View.OnClickListener {

	private static EventDetailFragment	instance;
	private View						rootView;
	/**
	 * The event shown and passed on to each launched screen. onCreate sets it before any view code
	 * runs.
	 */
	MiniEvent							event;
	private ImageView					backButton;
	/**
	 * Package-visible so that BannerLoadHandler can replace the placeholder when the download
	 * ends.
	 */
	ImageView							bannerImage;
	private RelativeLayout				shareLayout;
	private RelativeLayout				webLayout;
	private RelativeLayout				scanLayout;
	private RelativeLayout				messagesLayout;
	private RelativeLayout				sendLayout;
	private RelativeLayout				workmatesLayout;
	private TextView					regCountText;
	private TextView					incomeText;
	private TextView					timeText;
	private TextView					newMessagesText;

	public static EventDetailFragment newInstance(MiniEvent e, String nothing) {
		instance = new EventDetailFragment();
		Bundle params = new Bundle();
		params.putSerializable("event", e);
		instance.setArguments(params);
		return instance;
	}

	/**
	 * Builds a OnekeyShare from the event. The title link, text and url use the event's subdomain
	 * address. The local image path follows bindData's banner naming, so event 42 uses
	 * event_banner_42.png in the cache directory. silent is passed through, and a null platform
	 * leaves the platform unset.
	 */
	private void share(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher_dove, getActivity().getString(R.string.app_name));
		oks.setTitle(event.getEventTitle());
		oks.setTitleUrl("http://" + event.getSubdomainName() + ".gatherly.example");
		oks.setText(getString(R.string.share_content) + event.getEventTitle() + "】 http://" + event.getSubdomainName() + ".gatherly.example");
		oks.setImagePath(ImageCache.cacheDir + "event_banner_" + event.getEventId() + ".png");
		oks.setImageUrl("http://www.gatherly.example" + event.getBannerUrl());
		oks.setUrl("http://" + event.getSubdomainName() + ".gatherly.example");
		oks.setFilePath(ImageCache.cacheDir + "event_banner_" + event.getEventId() + ".png");
		oks.setComment("很不错");
		oks.setSite(getActivity().getString(R.string.app_name));
		oks.setSiteUrl("http://gatherly.example");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		oks.show(getActivity());
	}

	private void initViews() {
		// Looked up in the activity, not in rootView, so the host activity's layout must already
		// hold this view when onCreateView runs, or the next line throws.
		backButton = (ImageView) getActivity().findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		bannerImage = (ImageView) rootView.findViewById(R.id.img_banner);
		timeText = (TextView) rootView.findViewById(R.id.text_event_time);
		newMessagesText = (TextView) rootView.findViewById(R.id.text_new_messages);
		newMessagesText.setText("0");
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.layout_share);
		webLayout = (RelativeLayout) rootView.findViewById(R.id.layout_web);
		scanLayout = (RelativeLayout) rootView.findViewById(R.id.layout_scan);
		messagesLayout = (RelativeLayout) rootView.findViewById(R.id.layout_messages);
		sendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_send);
		workmatesLayout = (RelativeLayout) rootView.findViewById(R.id.layout_workmates);
		shareLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		messagesLayout.setOnClickListener(this);
		sendLayout.setOnClickListener(this);
		workmatesLayout.setOnClickListener(this);
		// This tile is kept in no field; its clicks still reach onClick by id.
		rootView.findViewById(R.id.layout_user_messages).setOnClickListener(this);
		regCountText = (TextView) rootView.findViewById(R.id.text_reg_count);
		incomeText = (TextView) rootView.findViewById(R.id.text_income);

	}

	private void bindData() {
		// One key names both the cache entry and the file cacheDir + key + .png.
		String key = "event_banner_" + event.getEventId();
		// A cached entry whose address is null or Uri.EMPTY falls back to the default banner; any
		// other address is shown directly.
		if(ImageCache.getInstance().contains(key)) {
			Uri uri = ImageCache.getInstance().getUri(key);
			if(uri != null) {
				if(!uri.equals(Uri.EMPTY))
					bannerImage.setImageURI(uri);
				else
					bannerImage.setImageResource(R.drawable.bg_default_banner);
			} else {
				bannerImage.setImageResource(R.drawable.bg_default_banner);
			}
		} else {
			if(new File(ImageCache.cacheDir + key + ".png").exists()) {
				bannerImage.setImageDrawable(BitmapDrawable.createFromPath(ImageCache.cacheDir + key + ".png"));
			} else {
				// The default banner stays until the download ends; the handler then reads the
				// file at the same path.
				bannerImage.setImageResource(R.drawable.bg_default_banner);
				BannerLoadHandler handler = new BannerLoadHandler(this, key);
				ImageCache.getInstance().load(key, event.getBannerUrl(), handler);
			}
		}

		regCountText.setText(event.getRegCount() + " " + getString(R.string.reg_count));
		incomeText.setText(event.getPriceSign() + " " + event.getIncome());
		// Dashes in the event time become slashes before daysUntil parses it. A positive count
		// shows the days left in white, and zero shows today in red.
		if (CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) > 0) {
			timeText.setText(CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) + " " + getString(R.string.days_later));
			timeText.setTextColor(Color.WHITE);
		} else if (CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) == 0) {
			timeText.setText(getString(R.string.event_on_today));
			timeText.setTextColor(Color.RED);
		} else if (event.getPubStatus() > 2) {
			// Past events with pubStatus above 2 count from the end time instead. Removing every
			// '-' drops the minus sign, so -3 displays as 3.
			timeText.setText((getString(R.string.event_ended) + " " + CommonUtil.daysUntil(event.getEventEndtime().replace("-", "/")) + " " + getString(R.string.days_later)).replace("-", ""));
			timeText.setTextColor(Color.DKGRAY);
		} else {
			// Other past events count from the start time the same way and show in green.
			timeText.setText((getString(R.string.days_diff) + " " + CommonUtil.daysUntil(event.getEventTime().replace("-", "/")) + " " + getString(R.string.days_later)).replace("-", ""));
			timeText.setTextColor(Color.GREEN);
		}

	}

	/**
	 * Reads only the arguments; onCreate calls it when there is no saved state.
	 */
	public MiniEvent getEvent() {
		return (MiniEvent) getArguments().getSerializable("event");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.share(false, null);
			break;
		case R.id.layout_share:
			this.share(false, null);
			break;
		case R.id.layout_web:
			// The web tile opens the event's subdomain page and passes the title and the event
			// itself.
			Bundle params = new Bundle();
			params.putString("title", event.getEventTitle());
			params.putSerializable("event", event);
			params.putString("url", "http://" + event.getSubdomainName() + ".gatherly.example");
			ActivityNavigator.startActivity(getActivity(), WebBrowserActivity.class, params);
			break;
		case R.id.layout_scan:
			Bundle params3 = new Bundle();
			// The scanner screen gets type 1 and the event id.
			params3.putInt("type", 1);
			params3.putString("eventId",event.getEventId());
			ActivityNavigator.startActivity(getActivity(), CaptureActivity.class, params3);
			break;
		case R.id.layout_messages:
			Bundle params4 = new Bundle();
			params4.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), WebSiteMessagesActivity.class, params4);
			break;
		case R.id.layout_send:
			Bundle params5 = new Bundle();
			params5.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), SendMessagesActivity.class, params5);
			break;
		case R.id.layout_workmates:
			Bundle params6 = new Bundle();
			params6.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), WorkmatesActivity.class, params6);
			break;
		case R.id.layout_user_messages:
			Bundle params7 = new Bundle();
			params7.putSerializable("event", event);
			ActivityNavigator.startActivity(getActivity(), UserMessagesActivity.class, params7);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments, so after re-creation the event kept by
		// onSaveInstanceState is the one used.
		if (savedInstanceState != null) {
			event = (MiniEvent) savedInstanceState.getSerializable("event");
		} else {
			event = getEvent();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout_ attributes are not applied here.
		rootView = inflater.inflate(R.layout.fragment_event_detail, null);
		// initViews must run first, because bindData writes into the views it looks up.
		this.initViews();
		this.bindData();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can restore the event.
		outState.putSerializable("event", event);
	}
}
