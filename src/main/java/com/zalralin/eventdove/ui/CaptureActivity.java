/*
 * Runs a camera barcode scanner and checks the scanned attendee into an event, either online or
 * offline. The zxing CaptureActivityHandler decodes frames and calls handleDecodeResult, which
 * parses the code into barcode, eventId and loginId. checkInBarcode then confirms that the event
 * is among the loaded events and either records the check-in locally or queues a CheckinRequest.
 * Results come back through checkInHandler and the task callbacks, and restartScanning re-arms the
 * camera after each attempt. The camera is opened only while a surface exists, which hasSurface
 * tracks across surfaceCreated, onResume and setupScanner.
 */
package com.zalralin.eventdove.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.OfflineAttendeeBean;
import com.zalralin.eventdove.db.store.AttendeeDao;
import com.zalralin.eventdove.db.store.OfflineAttendeeDao;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.db.store.UserPreferences;
import com.zalralin.eventdove.api.CheckinRequest;
import com.zalralin.eventdove.api.MiniEventsTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.Base64Codec;
import com.zalralin.eventdove.util.LogFileWriter;
import com.zalralin.eventdove.util.Rc4Cipher;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
	final String TAG = "EventDove:"+CaptureActivity.class.getSimpleName();
	
	/**
	 * Created by initCamera and cleared in onPause. restartScanning restarts decoding only while
	 * it exists.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True from surfaceCreated until surfaceDestroyed. initCamera is called directly only while it
	 * is set, because the driver opens on the holder's surface.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private String barcode;
	/**
	 * Event to check into. handleDecodeResult sets it from the intent's eventId when one was
	 * given, otherwise from the code or the local attendee store.
	 */
	String eventId;
	private String loginId;
	private String rawResult;
	private String resultText;
	
	private TextView titleView;
	private TextView statusView;
	
	private ImageView backButton;
	private LinearLayout bottomLayout;
	/**
	 * Null means not loaded yet, in which case checkInBarcode only starts loadEvents.
	 */
	List<MiniEvent> events;
	
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	
	private final CaptureBeepCompletionListener completionListener = new CaptureBeepCompletionListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		
		// When present, extraEventId overrides whatever event a scanned code names. A type of 0,
		// the default, shows the back button.
		extraEventId = getIntent().getStringExtra("eventId");
		scanType  = getIntent().getIntExtra("type", 0);
		
		// Must run before onResume calls initCamera, which uses CameraManager.get().
		CameraManager.init(getApplication());
		initViews();
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	String extraEventId;
	private int scanType;
	
	private void initViews(){		
		titleView = (TextView)findViewById(R.id.titleView);
		titleView.setText("");
		
		statusView = (TextView)findViewById(R.id.txtResult);
		backButton = (ImageView)findViewById(R.id.imgToggle);
		backButton.setBackgroundResource(R.drawable.back_icon);
		
		backButton.setVisibility(scanType == 0 ? View.VISIBLE : View.GONE);
		backButton.setOnClickListener(new CaptureToggleClickListener(this));
		
		viewfinderView = (ViewfinderView)findViewById(R.id.viewfinder_view);
		
		bottomLayout = (LinearLayout)findViewById(R.id.layout_bottom);
		bottomLayout.setOnClickListener(new CaptureCloseClickListener(this));
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Decoding is stopped synchronously and the handler dropped before the driver closes, so
		// the next initCamera builds a new handler.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens at once. Otherwise surfaceCreated
		// opens it when the holder reports a surface.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is off in silent or vibrate ringer modes; vibration stays on either way.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated surfaceCreated from opening the driver a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * 提示信息
	 * 
	 * @param msgString
	 *            提示信息
	 * @param isErrStatus
	 *            是否为错误状态
	 */
	void showStatus(String msgString, boolean isErrStatus) {
		// Errors show in red; all other messages show in a fixed green.
		if (isErrStatus)
			statusView.setTextColor(Color.RED);
		else
			statusView.setTextColor(Color.parseColor("#FF519D01"));
		statusView.setText(msgString);
	}

	/**
	 * Handler scan result
	 * 
	 * @param result
	 * @param barcodeBitmap
	 */
	public void handleDecodeResult(Result result, Bitmap barcodeBitmap) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		
		// resultText is rewritten by the decoding below, while rawResult keeps the scanned text
		// unchanged.
		resultText = result.getText();
		rawResult = result.getText();
		
		// Each prefix selects one decoding and sets ct for the parser below. "zalralin64_" is
		// Base64 then Rc4Cipher, "hmin_" is Base64 then Rc4Cipher in format 2, "fc_" holds the
		// barcode in clear, and "zalralin_" is Rc4Cipher only. Each substring offset equals its
		// prefix length, for example 11 for "zalralin64_".
		if (resultText.startsWith("zalralin_") || resultText.startsWith("zalralin64_") || resultText.startsWith("hmin_") || resultText.startsWith("fc_")) {
			// 带前缀的二维码：先去掉前缀并解码，ct 表示内容格式
			int ct = 1;
			if (resultText.startsWith("zalralin64_")){
				resultText = new String(Base64Codec.decode(resultText.substring(11)));
				resultText = Rc4Cipher.rc4Crypt( resultText,"QR_CIPHER_KEY");
				ct = 1;
			}else if (resultText.startsWith("hmin_")){
				resultText = new String(Base64Codec.decode(resultText.substring(5)));
				resultText = Rc4Cipher.rc4Crypt( resultText,"QR_CIPHER_KEY");
				ct = 2;
			} else if (resultText.startsWith("fc_")) {
				resultText = resultText.substring(3);
				ct = 3;
				eventId = extraEventId;
				// An fc_ code may carry an event token between "^s" and "^n". For example,
				// "fc_^s42^nABC" gives the token "42" and the barcode "ABC". The intent's event id
				// still takes precedence over the token. Without both markers, the whole remainder
				// is the barcode.
				if (resultText.startsWith("^s") && resultText.contains("^n")){
					int eventIdStart = 2;
					
					int nextFlagIdx = resultText.indexOf("^n");
					String token = resultText.substring(eventIdStart, nextFlagIdx);
					eventId = extraEventId != null ? extraEventId : token;
					resultText = resultText.substring(nextFlagIdx+2);
				}
				barcode = resultText;
			} else {
				resultText = Rc4Cipher.rc4Crypt( resultText.substring(9), "QR_CIPHER_KEY");
				ct = 1;
			}
				try {
					Log.d(TAG, "raw result: "+resultText);
					// HTML-escaped quotes are turned back into real quotes so the JSON text
					// parses.
					if (resultText.contains("&quot;")){
						resultText = resultText.replaceAll("&quot;", "\"");
					}
					// Format 1 is a JSON object with barcode, eventId and loginId. getString
					// throws if any of them is missing, which sends control to the catch, and the
					// catch restarts scanning.
					if (ct == 1) {
						JSONObject attendeeJson = new JSONObject(resultText);
						barcode = attendeeJson.getString("barcode");
						if (extraEventId != null){
							eventId = extraEventId;
						} else {
							eventId = attendeeJson.getString("eventId");
						}
						loginId = attendeeJson.getString("loginId");
					} else if (ct == 2) {
						// Format 2 is either three values joined by ",_," in the order barcode,
						// eventId, loginId, or the same JSON as format 1. For example,
						// "B1,_,E9,_,L3" gives barcode B1, event E9 (unless the intent fixed one)
						// and login L3. Fewer than three parts throws and is handled like a parse
						// error.
						if (resultText.contains(",_,")){
							String[] parts = resultText.split(",_,");
							barcode = parts[0];
							if (extraEventId != null){
								eventId = extraEventId;
							} else {
								eventId = parts[1];
							}
							
							loginId = parts[2];
						} else {
							JSONObject attendeeJson = new JSONObject(resultText);
							barcode = attendeeJson.getString("barcode");
							if (extraEventId != null){
								eventId = extraEventId;
							} else {
								eventId = attendeeJson.getString("eventId");
							}
							loginId = attendeeJson.getString("loginId");
						}
					}
					// fc_ codes (ct 3) skip parsing and go straight to check-in with the barcode
					// set above.
					if (ct == 1 || ct == 2 || ct == 3){
						checkInBarcode();
					}
				} catch (Exception e) {
					e.printStackTrace();
					restartScanning();
				}
				
		} else if (resultText.startsWith("http://")) {
			SpannableString ss = new SpannableString(resultText);
			ss.setSpan(new UnderlineSpan(), 0, ss.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new URLSpan(resultText), 0, ss.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			statusView.setText(ss);
			statusView.setMovementMethod(LinkMovementMethod.getInstance());
			restartScanning();
		} else{
			// Any other text is taken as a bare barcode. Without a fixed event, the local attendee
			// store is asked which event that barcode belongs to.
			barcode = resultText;
			if (extraEventId != null)
				eventId = extraEventId;
			else 
				eventId = AttendeeDao.getInstance().findEventId(barcode);
			
			// When no event is known, the organizer's stored events decide between a choice dialog
			// and an error.
			if (eventId == null || eventId.equals("")){
				if (extraEventId != null){
					eventId = extraEventId;
					checkInBarcode();
				} else {
					// 判断当前组织者下的活动，有则弹出选择对话框，无则显示错误
					checkOrgEvents(0);
				}
			} else {
				// 指定了活动ID
				checkInBarcode();
			}
		}
		 Log.i(TAG, "result:"+resultText);
	}
	
	/**
	 * The choice dialog is offered only when the stored user has both org event ids and titles; if
	 * either is missing, the no-event error shows and scanning restarts. type is passed to
	 * OrgEventDialog unchanged.
	 */
	void checkOrgEvents(int type){
		// 判断当前组织者下的活动，有则弹出选择对话框，无则显示错误
		if (!TextUtils.isEmpty(UserDao.getInstance().loadUser().getOrgEventIds())){
			if (UserDao.getInstance().loadUser().getOrgEventTitles() != null){
				String[] titles = UserDao.getInstance().loadUser().getOrgEventTitles().split(",");
				if (titles != null && titles.length != 0)
					showOrgDialog(getString(R.string.string_check_org_events_msg), type);
				else {
					showStatus(getString(R.string.str_error_no_event), true);
					restartScanning();
				}
			} else {
				showStatus(getString(R.string.str_error_no_event), true);
				restartScanning();
			}
		} else {
			showStatus(getString(R.string.str_error_no_event), true);
			restartScanning();
		}
	}
	
	Handler checkInHandler = new CaptureHandler(this);

	/**
	 * Expects eventId and barcode to be set already. When events is still null, this call only
	 * triggers loadEvents and returns without checking in.
	 */
	final void checkInBarcode(){
		Log.d(TAG, "doCheck()");
			if (events == null){
				loadEvents();
			} else{
				// An empty list, or an eventId that matches no loaded event, both show the
				// no-event error.
				if (events.size() == 0){
					restartScanning();
					showStatus(getString(R.string.str_error_no_event), true);
				} else{
					// match a event
					boolean eventExist = false;
					for (MiniEvent m : events){
						if (m.getEventId().equals(eventId)){
							eventExist = true;
							break;
						}
					}
					
					if (eventExist){
						try{
							// Offline mode writes to the local stores; online mode queues a
							// CheckinRequest that reports back through CaptureScanCallback.
							if (UserPreferences.getInstance().isOffline()){
								LogFileWriter.getInstance(TAG).writeRecord("doCheck() offline");
								checkInOffline();
							} else {
								CheckinRequest request = new CheckinRequest("/open/v2/check_attendee_in_or_out_with_return.do", eventId, barcode, 1);
								TaskManager.getInstance().runSerial(request,new CaptureScanCallback(this, request));
							}
						} catch (Exception e){
							e.printStackTrace();
						}
					} else{
						restartScanning();
						showStatus(getString(R.string.str_error_no_event), true);
					}
				}
			}
	}
	
	// 导向
	private void showOrgDialog(String msg, int type) {
		OrgEventDialog dialog = new OrgEventDialog(this, this, R.style.MyDialog, msg, type);
		dialog.show();
	}

	private void checkInOffline(){
		// A negative return from checkIn means failure and sends what 2. Any value from 0 up goes
		// to CaptureHandler as arg1 with what 1, and the scan is also stored as an
		// OfflineAttendeeBean with status 1.
		int checkInStatus = AttendeeDao.getInstance().checkIn(eventId, barcode);
		if (checkInStatus > -1){
			Message m = Message.obtain();
			m.arg1 = checkInStatus;
			m.what = 1;
			checkInHandler.sendMessage(m);
			
			OfflineAttendeeBean offlineBean = new OfflineAttendeeBean();
			offlineBean.setEventId(eventId);
			offlineBean.setBarcode(barcode);
			offlineBean.setStatus(1);
			
			OfflineAttendeeDao.getInstance().insert(offlineBean);
		} else {
			checkInHandler.sendEmptyMessage(2);
		}
	}
	
	final void restartScanning() {//重新启动扫描
		// The 500 ms pause blocks the calling thread before the camera is re-armed.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
        
		// Repeats onResume's camera and beep setup. The existing handler then restarts preview and
		// decoding; if onPause already cleared the handler, only the setup runs.
		setupScanner();
    	if (handler != null)
    		handler.restartPreviewAndDecode();// 重启
	}
	
	private void loadEvents(){
		// The app-wide cached list is used when it has entries, and what 4 is posted to
		// checkInHandler. Otherwise the list is fetched through a MiniEventsTask with
		// SortCallback.
		List<MiniEvent> eventList = EventDoveApp.getInstance().getEvents();
		if (eventList != null && eventList.size() > 0){
			events = eventList;
			checkInHandler.sendEmptyMessage(4);
		} else {
			// 加载活动列表
	        MiniEventsTask request = new MiniEventsTask("/open/v2/get_events.do");
	        TaskManager.getInstance().runSerial(request, new SortCallback(this, request));
		}
	}
	
	protected void setupScanner(){
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		
		initBeepSound();
		vibrate = true;
	}
	
	/**
	 * If the driver fails to open, the method returns without creating a handler, so no decoding
	 * starts until a later attempt.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so repeated calls do not create a second decoder.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@SuppressWarnings("deprecation")
	private void initBeepSound() {
		// The player is created once and then reused. If loading fails it stays null, and
		// playBeepAndVibrate treats null as no beep.
		if (playBeep && mediaPlayer == null) {
			// Hardware volume keys now control the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			
			AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.beep);
			
			try {
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms on every decoded scan.
			vibrator.vibrate(200);
		}
	}	
}
