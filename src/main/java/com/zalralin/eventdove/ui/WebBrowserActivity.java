/*
 * An in-app browser for event pages. onCreate sets the layout, keeps the optional "event" extra
 * for sharing, and calls initViews. initViews binds the title bar, configures the WebView,
 * attaches the page and progress clients, and loads the "title" and "url" extras. Relative URLs
 * get the site host as a prefix. shareEvent builds a share sheet from the stored event and logs
 * any exception instead of throwing it. The Back key walks the WebView's history before leaving,
 * and onDestroy detaches and destroys the WebView.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeDemo;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.ui.common.ImageCache;
import com.umeng.analytics.MobclickAgent;

public class WebBrowserActivity extends BaseActivity {
	/** 标题 */
	private TextView titleText;

	/** 后退 */
	private LinearLayout backLayout;
	
	/** 分享按钮 */
	private ImageView shareButton;

	/** 加载进度条 */
	ProgressBar progressBar;

	/** 容器 */
	private LinearLayout webContainer;

	/** 网页浏览 */
	private WebView webView;

	/** 日志标识 */
	private final String logTag = "EventDove:" + WebBrowserActivity.class.getSimpleName();
	
	/**
	 * Null when the caller sent no "event" extra. shareEvent then throws on its first use of the
	 * event, and that exception is caught and logged.
	 */
	private MiniEvent miniEvent;
	
	/** 初始化界面元素 */
	private void initViews() {	
		//容器
		webContainer = (LinearLayout) findViewById(R.id.container);
		
		//后退
		backLayout = (LinearLayout)findViewById(R.id.ll_back_layout);
		
		//标题
		titleText = (TextView) findViewById(R.id.tv_title_text);
		
		//分享按钮
		shareButton = (ImageView) findViewById(R.id.iv_right_button);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setBackgroundResource(R.drawable.share);
		shareButton.setOnClickListener(new WebNavigateClickListener(this));
		
		//退出界面
		backLayout.setOnClickListener(new WebCloseClickListener(this));

		//读取进度
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.progressbar_layer));

		//网页加载
		webView = (WebView) findViewById(R.id.webview);

		WebSettings settings = webView.getSettings();		
		settings.setSupportZoom(true);
		// JavaScript, wide viewport with overview mode, and built-in zoom let full desktop-width
		// pages fit the screen and be pinched.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		// Every page is fetched from the network instead of the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setPluginState(WebSettings.PluginState.ON);

		// CookieManager is process-wide, so this turns on cookie acceptance for every WebView in
		// the app.
		CookieManager.getInstance().setAcceptCookie(true);

		webView.setWebViewClient(new WebBrowserViewClient(this));
		webView.setWebChromeClient(new WebViewProgressClient(this));
		
		// Loading starts last, so the view clients and title view are already attached when the
		// first page begins.
		loadUrl();
	}
	
	/**
	 * 分享活动
	 * @param silentShare		是否静默分享
	 */
	final void shareEvent(boolean silentShare, String platform) {		
		// Same share sheet as the detail screen, but it uses the event_icon_<id>.png cache files
		// and the invitation text, and the whole build runs inside a try block.
		OnekeyShare oks = new OnekeyShare();
		try {
			// 分享时Notification的图标和文字
			oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
			// title标题
			oks.setTitle(miniEvent.getEventTitle());
			// titleUrl是标题的网络链接
			oks.setTitleUrl("http://" + miniEvent.getSubdomainName() + ".eventdove.com");
			// text是分享文本
			oks.setText(getString(R.string.msg_event_invitation) + miniEvent.getEventTitle() + "】 http://" + miniEvent.getSubdomainName() + ".eventdove.com");
			// imagePath是图片的本地路径
			oks.setImagePath(ImageCache.cacheDir + "event_icon_" + miniEvent.getEventId() + ".png");
			// 网络图片链接
			oks.setImageUrl("http://www.eventdove.com" + miniEvent.getBannerUrl());
			// url是分享的链接
			oks.setUrl("http://" + miniEvent.getSubdomainName() + ".eventdove.com");
			// filePath是待分享文件的本地路径
			oks.setFilePath(ImageCache.cacheDir + "event_icon_" + miniEvent.getEventId() + ".png");
			// comment是对这条分享的评论
			oks.setComment("很不错");
			// site是分享此内容的网站名称
			oks.setSite(getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("http://eventdove.com");
			
			oks.setSilent(silentShare);
			if (platform != null) {
				oks.setPlatform(platform);
			}
			
			// 去自定义不同平台的字段内容
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
	
			oks.show(this);
		} catch(Exception e) {
			LogFileWriter.getInstance(logTag).writeRecord(e.toString() + "_" + e.getMessage());
		}
	}

	/**
	 * 加载网页
	 */
	private void loadUrl() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		// Anything that starts with "http", including https, is kept as it is; a path such as /x
		// becomes the site host followed by /x.
		if(!url.startsWith("http")) {
			url = "http://www.eventdove.com" + url;			
		}
		titleText.setText(title);
		Log.d(logTag, "Load URL: " + url);
		webView.loadUrl(url);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);
		Intent intent = getIntent();
		miniEvent = (MiniEvent) intent.getSerializableExtra("event");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (webView != null) {
				// The WebView is removed from its container and its children are cleared before
				// destroy, so it is not destroyed while still attached.
				webContainer.removeView(webView);
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnVal = true;
		// Back consumes the event and goes back one page while history exists; a repeat count of 0
		// ignores held-key repeats. Every other case, including Back with no history, falls to the
		// default handling, which can close the activity.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			webView.goBack();
		} else {
			returnVal = super.onKeyDown(keyCode, event);
		}
		return returnVal; 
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
	
}
