/*
 * Shows one contact-us message with its earlier replies and lets the user send a new reply about
 * the event passed in the intent. initViews reads the message extra and builds one row per reply.
 * The send button's listener leads to sendReply, which queues SendEmailTask on the serial
 * TaskManager and gives the reply text to ReplyContactCallback. Every call to finish returns
 * replyBuffer and the message's site mail id to the caller.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.ContactUsMessage;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.api.SendEmailTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ReplyContactUsActivity extends BaseActivity {

	private final String logTag = "EventDove:" + ReplyContactUsActivity.class.getSimpleName();
	private ContactUsMessage message;
	private LinearLayout backLayout;
	LinearLayout repliesContainer;
	EditText replyEdit;
	final private int msgSent = 1;
	final private int msgFailed = 2;
	StringBuilder replyBuffer = new StringBuilder();
	/**
	 * Reads the event extra on each call; both it and message must be non-null, because their ids
	 * go into the request.
	 */
	final void sendReply(String reply) {
		MiniEvent event = (MiniEvent) getIntent().getSerializableExtra("event");
		SendEmailTask emailTask = new SendEmailTask("/open/valuereply_event_msg.do", event.getEventId(), message.getSiteMailId(), reply);
		TaskManager.getInstance().runSerial(emailTask, new ReplyContactCallback(this, reply));
	}
	protected void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ui_header_back_indicator);
		backLayout.setOnClickListener(new ReplyContactCloseListener(this));
		message = (ContactUsMessage) getIntent().getSerializableExtra("message");
		((TextView) findViewById(R.id.reply_contact_us_message)).setText(Html.fromHtml(message.getSubContent()));
		repliesContainer = (LinearLayout) findViewById(R.id.reply_msg_list);
		String subReplies = message.getReplySubContent();
		// Replies are joined with ~-~, so "<p>hi</p>~-~ok~-~thanks" gives three rows. Only the
		// first piece is parsed as HTML and is skipped when empty, as with a leading separator;
		// later pieces are shown as plain text.
		if (subReplies.indexOf("~-~") != -1) {
			String[] replies = subReplies.split("~-~");
			if (replies != null) {
				for (int i = 0, length = replies.length; i < length; i++) {
					if (i != 0) {
						View view = View.inflate(this, R.layout.view_reply_msg, null);
						((TextView) view.findViewById(R.id.view_reply_message)).setText(replies[i]);
						repliesContainer.addView(view);
					} else {
						if (!TextUtils.isEmpty(replies[i])) {
							View view = View.inflate(this, R.layout.view_reply_msg, null);
							((TextView) view.findViewById(R.id.view_reply_message)).setText(Html.fromHtml(replies[i]));
							repliesContainer.addView(view);
						}
					}
				}
			}
		} else {
			// Without a separator, the whole text becomes one HTML row, and its indicator shows
			// only when the reply timestamp is positive.
			View view = View.inflate(this, R.layout.view_reply_msg, null);
			((TextView) view.findViewById(R.id.view_reply_message)).setText(Html.fromHtml(subReplies));
			view.findViewById(R.id.view_reply_message_indicate).setVisibility(message.getReplyTimestamp() > 0 ? View.VISIBLE : View.GONE);
			repliesContainer.addView(view);
		}
		replyEdit = (EditText) findViewById(R.id.reply_msg_cont);
		Button sendButton = (Button) findViewById(R.id.reply_send_btn);
		sendButton.setOnClickListener(new SendReplyClickListener(this));
	}
	Handler handler = new ReplyContactHandler(this);

	@Override
	public void finish() {
		// Every finish returns RESULT_OK with the buffered reply text and the message id, so
		// message must already have been set by initViews.
		setResult(RESULT_OK, new Intent().putExtra("messages_item", replyBuffer.toString()).putExtra("id", message.getSiteMailId()));
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resizes the window for the keyboard and keeps the keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_reply_contact_us);
		initViews();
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
