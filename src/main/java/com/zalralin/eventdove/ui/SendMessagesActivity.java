/*
 * Sends one SMS text to the phone numbers tied to tickets of the event passed in the intent.
 * initContentView clears the content area, inflates the layout and wires the views. The views then
 * read the event extra and call loadTickets, which fetches the event's tickets on the serial
 * TaskManager queue for TicketsLoadCallback. sendBatchSms posts the collected numbers and the
 * text, and TicketCountCallback handles the outcome.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.TicketBean;
import com.zalralin.eventdove.api.TicketListRequest;
import com.zalralin.eventdove.api.TicketMessageRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SendMessagesActivity extends BaseSwipeActivity {

	private MiniEvent event;
	private View contentView;
	/**
	 * Recipient numbers; sendBatchSms sends nothing while this is null or empty.
	 */
	StringBuilder phoneNumbers;
	private final String logTag = "EventDove:" + SendMessagesActivity.class.getSimpleName();
	TextView ticketSelectView;
	private EditText messageEdit;
	private TextView counterView;
	TextView recipientsView;
	private Button sendButton;
	List<TicketBean> tickets;

	@Override
	protected void initData() {
		titleText.setText(getString(R.string.str_ui_send_sms));
	}

	@Override
	protected void initContentView() {
		// Removing existing views first means a repeated call does not stack a second copy of the
		// layout.
		contentLayout.removeAllViews();
		contentView = getLayoutInflater().inflate(R.layout.activity_send_tickets, null);
		contentLayout.addView(contentView);
		initViews();
	}

	List<TicketBean> selectedTickets;
	protected void initViews() {
		ticketSelectView = (TextView) contentView.findViewById(R.id.st_involved_tickets);
		messageEdit = (EditText) contentView.findViewById(R.id.st_message_edit);
		counterView = (TextView) contentView.findViewById(R.id.st_text_num);
		recipientsView = (TextView) contentView.findViewById(R.id.st_recipients);
		sendButton = (Button) contentView.findViewById(R.id.sms_send_btn);
		ticketSelectView.setOnClickListener(new TicketSelectListener(this));
		messageEdit.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(70) });
		messageEdit.addTextChangedListener(new MessagesTextWatcher(this));
		sendButton.setOnClickListener(new SendTicketsClickListener(this));
		// The event must be read before loadTickets, which needs its id.
		event = (MiniEvent) getIntent().getSerializableExtra("event");
		loadTickets();
	}

	private void loadTickets() {
		TicketListRequest ticketListRequest = new TicketListRequest("/open/get_tickets.do", event.getEventId());
		TaskManager.getInstance().runSerial(ticketListRequest, new TicketsLoadCallback(this, ticketListRequest));
	}

	private final int msgNoTickets = 1;
	private final int msgNoNumbers = 2;
	private final int msgNoMessage = 3;
	private final int msgSendDone = 4;
	final void sendBatchSms() {
		// Empty text or no numbers skips the request and posts msgSendDone straight to the
		// handler, so no network call is made. TextUtils.isEmpty also treats a null phoneNumbers
		// as empty.
		if (TextUtils.isEmpty(messageEdit.getText().toString()) || TextUtils.isEmpty(phoneNumbers)) {
			handler.sendEmptyMessage(msgSendDone);
		} else {
			// The numbers are sent as one string, together with the event id and the current text.
			TicketMessageRequest msgRequest = new TicketMessageRequest("/open/batch_send_sms_message.do", phoneNumbers.toString(), event.getEventId(), messageEdit.getText().toString());
			TaskManager.getInstance().runSerial(msgRequest, new TicketCountCallback(this, msgRequest));
		}
	}
	Handler handler = new SendMessagesHandler(this);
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
