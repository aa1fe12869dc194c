/*
 * Shows one message thread and lets the user reply to it. initData reads the session and email
 * extras, checks login, clears unread state and registers MyReceiver. initView inflates the layout
 * and queues the first SessionListRequest. Sending and loading both run on TaskManager's serial
 * queue, and their callbacks receive this activity. Two static values are shared: foreground, set
 * by onResume, onPause and onDestroy and read by the receiver; and MessageReceiver.unreadCount,
 * which showNotification increments and initData resets. The receiver either appends live messages
 * from the same sender or turns them into a notification.
 */
package com.zalralin.eventdove.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.adapter.SessionAdapter;
import com.zalralin.eventdove.api.SendMessageRequest;
import com.zalralin.eventdove.api.SessionListRequest;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.SystemUtils;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.jpush.MessageReceiver;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseSwipeActivity implements
		View.OnClickListener {
	private static final String TAG = "EventDove:" + MessageDetailActivity.class.getSimpleName();

	/**
	 * 发送一条打开 MessageDetailActivity 的通知
	 * 
	 * @param context
	 * @param session
	 */
	final void showNotification(Context context, SessionBean session) {
		// The shared counter goes up before the notification is built, so number, title and text
		// reflect this message. At 1, the title is the sender name and the text is the message. At
		// 2, the title becomes you_have_total + "2" + unread_message and the text is generic.
		MessageReceiver.unreadCount++;

		// 构造通知
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MessageDetailActivity.class);
		intent.putExtra("message", session);
		// If an instance is already in the task, CLEAR_TOP brings it forward and removes the
		// activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so a tap opens the
		// latest session.
		PendingIntent pintent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification n = new Notification();
		n.icon = R.drawable.logo;
		n.number = MessageReceiver.unreadCount;
		n.setLatestEventInfo(
				context,
				MessageReceiver.unreadCount == 1 ? session.getSenderName()
						: getString(R.string.you_have_total) + MessageReceiver.unreadCount + getString(R.string.unread_message),
				MessageReceiver.unreadCount == 1 ? session.getInboxContent()
						: getString(R.string.content_within_session), pintent);
		// Auto-cancel removes the notification once it is tapped.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		// The fixed id 1 makes each new notification replace the previous one; initData cancels
		// the same id.
		nm.notify(1, n);
	}

	/**
	 * Static so MyReceiver can read it; it is true between onResume and onPause.
	 */
	public static boolean foreground = false;
	ListView messageList;
	View footerView;
	private TextView footerText;
	private Button sendButton;

	EditText messageInput;
	SessionBean session;
	SessionBean lastSession;
	String emailAddress;
	SessionAdapter adapter;
	List<SessionBean> messages = new ArrayList<SessionBean>();
	List<SessionBean> loadedMessages = new ArrayList<SessionBean>();
	/**
	 * loadMessages sends pageIndex and pageSize with every list request, so the first request asks
	 * for page 0 of 20.
	 */
	int pageSize = 20;
	int pageIndex = 0;

	private final int typeCode1 = 1;
	private final int typeCode2 = 2;
	private final int typeCode3 = 3;
	private final int typeCode4 = 4;
	private final int typeCode5 = 5;
	private final int typeCode6 = 6;
	private final int typeCode7 = 7;
	private final int typeCode8 = 8;
	private final int typeCode9 = 9;

	private MyReceiver messageReceiver;

	@Override
	protected void initData() {
		// session must be present, because initData and initViews dereference it without a check.
		session = (SessionBean) getIntent().getSerializableExtra("message");
		emailAddress = getIntent().getStringExtra("emailAddress");
		// A login id of 0 counts as signed out. The method returns before the receiver is
		// registered, so onDestroy's null check skips unregistering.
		if(UserDao.getInstance().loadUser().getLoginId() == 0) {
			Toast.makeText(this, "未登录,请先登录!", Toast.LENGTH_SHORT).show();
			ActivityNavigator.startActivity(this, SignInActivity.class, null);
			finish();
			return;
		}

		boolean formNotification = getIntent().getBooleanExtra(
				"formNotification", false);

		// Both paths reset the shared unread counter; notification 1 is cancelled only when
		// formNotification is false.
		if (formNotification) {
			MessageReceiver.unreadCount = 0;
		} else {
			// 未读消息数清零
			MessageReceiver.unreadCount = 0;

			// 获取通知栏管理对象
			NotificationManager ns = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			ns.cancel(1);
		}

		// 注册消息接收器
		registerMessageReceiver();

		// The title depends on message type: 0 is a system message, 1 is a contact chat with the
		// sender's name, and any other value is an organizer message.
		if (session.getMessageType() == 0)
			titleText.setText(getString(R.string.system_message));
		else if (session.getMessageType() == 1)
			titleText.setText(getString(R.string.contact)
					+ " " + session.getSenderName() + getString(R.string.chat));
		else
			titleText.setText(R.string.organizer_message);
	}

	@Override
	protected void initView() {
		View contentView = View.inflate(this, R.layout.activity_msgdetaillist2,
				null);
		// contentLayout and titleText come from the base swipe activity.
		contentLayout.addView(contentView);
		initViews(contentView);

		// 加载消息
		loadMessages();
	}

	private void initViews(View v) {

		messageInput = (EditText) v.findViewById(R.id.messageInput);
		sendButton = (Button) v.findViewById(R.id.messageSend);
		messageList = (ListView) v.findViewById(R.id.messageList);
		footerView = View.inflate(this, R.layout.footer_refresh, null);

		ProgressBar refreshProgress = (ProgressBar) footerView
				.findViewById(R.id.refreshProgress);
		footerText = (TextView) footerView.findViewById(R.id.refreshText);
		footerText.setTypeface(SystemUtils.getTypeface(this));

		// Tapping the footer asks LoadOlderMessagesClickListener for older messages; showNoMore
		// later makes it unclickable.
		footerView.setOnClickListener(new LoadOlderMessagesClickListener(this));

		// Type 0 (system) threads cannot be replied to, so input and send are disabled and show a
		// notice.
		if (session.getMessageType() == 0) {
			messageInput.setText(getString(R.string.system_message_no_reply));
			messageInput.setEnabled(false);
			sendButton.setEnabled(false);
		}

		bindListeners();
	}

	/**
	 * 发送消息
	 * 
	 * @param message
	 */
	private void sendMessage(String message) {
		// An inbox id of -100 is sent as an empty string, any other id as its decimal text; a null
		// email is sent as "".
		SendMessageRequest request = new SendMessageRequest(
				"/open/send_message.do",
				message,
				session.getWebSiteInboxId() == -100 ? ""
						: session.getWebSiteInboxId() + "",
				emailAddress == null ? "" : emailAddress);

		// The callback keeps the request and the original text so it can handle the send result.
		TaskManager.getInstance().runSerial(request,
				new SendSessionCallback(this, request, message));
	}

	/**
	 * 绑定界面控件点击监听
	 */
	private void bindListeners() {
		sendButton.setOnClickListener(this);
	}

	/**
	 * 加载消息
	 */
	private void loadMessages() {
		SessionListRequest request = new SessionListRequest(
				"/open/get_message_detail.do", pageIndex,
				pageSize,
				session.getWebSiteInboxId() == -100 ? ""
						: session.getWebSiteInboxId() + "",
				emailAddress == null ? "" : emailAddress);

		TaskManager.getInstance().runSerial(request,
				new MessageDetailCallback(this, request));
	}

	public MessageDetailActivity() {
		// The handler is built when the activity object is constructed, so it exists before any
		// request callback runs.
		handler = new MessageDetailHandler(this);
	}

	Handler handler;

	public void registerMessageReceiver() {
		messageReceiver = new MyReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 places this receiver early when the action arrives as an ordered
		// broadcast.
		filter.setPriority(1000);
		filter.addAction("com.zalralin.eventdove.message.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	public void showNoMore() {
		// After this call the footer shows the end marker and further taps are ignored.
		footerText.setText("No  More");
		footerView.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.messageSend:
			// Whitespace-only input is rejected, but the untrimmed text is what gets sent.
			if (CommonUtil.isBlank(messageInput.getText().toString().trim())) {
				Toast.makeText(this, R.string.empty_message_input,
						Toast.LENGTH_SHORT).show();
				return;
			}
			sendMessage(messageInput.getText().toString());
			break;
		}
	}

	/**
	 * 自定义的消息接收器
	 * 
	 */
	public static class MyReceiver extends BroadcastReceiver {
		/**
		 * The receiver keeps a strong reference to the activity; onDestroy unregisters it.
		 */
		final MessageDetailActivity activity;

		public MyReceiver(MessageDetailActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.zalralin.eventdove.message.MESSAGE_RECEIVED_ACTION".equals(intent
					.getAction())) {
				String messageContent = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");

				// 界面可见时，即正在当前界面接收信息
				if (MessageDetailActivity.foreground) {
					// 当前 Session 列表中的组成单元，即Message
					SessionBean sessionDetails = new SessionBean();
					try {
						// extras must be JSON holding a "messageInfo" object; if parsing fails,
						// the exception is logged and nothing is shown.
						JSONObject extraJson = new JSONObject(extras);
						JSONObject sessionJson = extraJson
								.getJSONObject("messageInfo");

						sessionDetails = new Gson().fromJson(
								sessionJson.toString(), SessionBean.class);

						// The broadcast's "message" extra overrides any content that came from the
						// parsed JSON.
						sessionDetails.setInboxContent(messageContent);

						// Until the first page has built the adapter, the message is notified instead.
						if (activity.adapter != null && sessionDetails.getSenderId() == activity.session
								.getSenderId()) {
							// The message is appended and the list is scrolled to the end so it is
							// visible.
							activity.adapter.appendSession(sessionDetails);

							activity.messageList.setSelection(activity.adapter
									.getCount());
						} else {
							// A message from another sender, or one that arrives before the
							// adapter exists, is posted as a notification instead.
							activity.showNotification(activity,
									sessionDetails);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// foreground is cleared here as well, in case the activity is destroyed without a pause.
		foreground = false;

		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //统计时长
		foreground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //统计时长
		// Live messages are handled only from this point until the next pause.
		foreground = true;
	}
}
