/*
 * Dialog-style screen for sending a private message to the user named in the receiverUserName
 * extra, optionally prefilled from the message extra. initData reads the extras and sets the
 * title; initContentView then builds the views that use them. On send, non-empty text is posted as
 * form parameters to /open/send_message.do through the serial TaskManager queue, and
 * SendMessageResultCallback receives the result.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.api.SimpleRequestTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseDialogSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendMessageActivity extends BaseDialogSwipeActivity implements View.OnClickListener {

	private Button sendButton;
	EditText messageEdit;
	TextView counterView;

	private void initViews(View contentView) {
		sendButton = (Button) contentView.findViewById(R.id.sm_send_btn);
		sendButton.setOnClickListener(this);
		messageEdit = (EditText) contentView.findViewById(R.id.sm_content);
		// Reads initialMessage, so initData must have run first; null means no prefill.
		if (initialMessage != null) {
			messageEdit.setText(initialMessage + "");
		}
		counterView = (TextView) contentView.findViewById(R.id.sm_text_num);
		// Limits edits to 500 characters.
		messageEdit.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(500) });
		messageEdit.setOnEditorActionListener(new SendMessageEditorListener(this));
		messageEdit.addTextChangedListener(new MessageTextWatcher(this));
	}

	/**
	 * Empty or null text shows a toast built from the do-not-empty pattern with a field label, and
	 * returns false so nothing is sent.
	 */
	private boolean isMessageValid(String mText) {
		if (TextUtils.isEmpty(mText)) {
			Toast.makeText(
					this,
					MessageFormat.format(getString(R.string.str_ui_do_not_empty),
							"消息"), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	Handler handler = new SendMessageHandler(this);

	private List<NameValuePair> params;
	private String messageText, initialMessage, receiverUserName;

	/**
	 * Builds a fresh parameter list on every send, so repeated taps never reuse old values. The
	 * login id is read from the stored user at send time and turned into text by appending an
	 * empty string.
	 */
	private void sendMessage() {

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", "1.0"));
		params.add(new BasicNameValuePair("access_token", "android_client"));
		params.add(new BasicNameValuePair("content", messageText));
		params.add(new BasicNameValuePair("receiverUserName",
				receiverUserName));
		params.add(new BasicNameValuePair("loginId", UserDao.getInstance()
				.loadUser().getLoginId() + ""));

		SimpleRequestTask requestTask2 = new SimpleRequestTask("/open/send_message.do", params);
		TaskManager.getInstance().runSerial(requestTask2, new SendMessageResultCallback(this));
	}

	@Override
	protected void initData() {
		receiverUserName = getIntent().getStringExtra("receiverUserName");
		initialMessage = getIntent().getStringExtra("message");
		titleText.setText(getString(R.string.str_ui_mine_message));
	}

	@Override
	protected void initContentView() {
		View contentView = View
				.inflate(this, R.layout.activity_send_messages, null);
		contentLayout.addView(contentView);
		initViews(contentView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sm_send_btn:
			// The text is captured at tap time into messageText, which sendMessage then reads.
			messageText = messageEdit.getText().toString();
			if (isMessageValid(messageText)) {
				sendMessage();
			}
			break;

		default:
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



}
