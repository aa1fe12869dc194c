/*
 * Shows the contact messages for one event, passed in the "event" extra, with a footer for loading
 * more. initList builds the footer, attaches the click and scroll listeners, reads the event, and
 * requests the first page of pageSize messages through TaskManager, with the result going to
 * UserMessagesCallback. onActivityResult adds a returned reply to the matching message in place
 * and refreshes the adapter.
 */
package com.zalralin.eventdove.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.ContactUsMessageListRequest;
import com.zalralin.eventdove.bean.ContactUsMessage;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.util.SystemUtils;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public  class UserMessagesActivity extends BaseSwipeActivity{
	
	private View contentView;
	private final String logTag = "EventDove:" + UserMessagesActivity.class.getSimpleName();
	ListView messageListView;
	View footerView;
	TextView footerText;
	List<ContactUsMessage> messages,replyMessages;
	ContactMessageAdapter messageAdapter;
	/**
	 * Because requestCodeReply is a final field initialized with a constant, it is a compile-time
	 * constant, which lets it label the switch case in onActivityResult.
	 */
	private final int pageSize = 20, requestCodeReply = 1, requestCodeDetail = 2;
	MiniEvent miniEvent;
	Handler loadHandler = new UserMessagesHandler(this);
	
	private void loadMessages() {
		// Requests the first page, starting at offset 0 and holding at most 20 messages; miniEvent
		// must already be set.
		ContactUsMessageListRequest checkinRequest = new ContactUsMessageListRequest("/open/get_event_msgs.do", miniEvent.getEventId(),0,pageSize);
		TaskManager.getInstance().runSerial(checkinRequest, new UserMessagesCallback(this, checkinRequest));
	}

	@Override
	protected void initTitleBar() {
		titleView.setText(R.string.title_user_messages);
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void initContentView() {
		contentContainer.removeAllViews();
		contentView = View.inflate(this, R.layout.activity_user_messages, null);
		contentContainer.addView(contentView);
		initList();	
	}
	
	protected void initList() {
		messageListView = (ListView)contentView.findViewById(R.id.lv_message_list);
		footerView = View.inflate(this, R.layout.layout_list_footer, null);
		ProgressBar progress = (ProgressBar)footerView.findViewById(R.id.pb_footer);
		footerText = (TextView)footerView.findViewById(R.id.tv_footer_text);
		footerText.setTypeface(SystemUtils.getTypeface(this));		
		footerView.setOnClickListener(new LoadMoreClickListener(this,progress));
		
		// The footer is added while the list has no adapter set here; older Android versions
		// accept footers only before setAdapter.
		messageListView.addFooterView(footerView);
		messageListView.setOnScrollListener(new MessageListScrollListener(this));
		
		Intent intent = getIntent();
		// Read just before loadMessages, which needs the event id.
		miniEvent = (MiniEvent) intent.getSerializableExtra("event");
		loadMessages();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only successful results under requestCodeReply are handled; any other request code or
		// result code is ignored.
		switch(requestCode) {		
		case requestCodeReply:
			switch(resultCode) {
			case Activity.RESULT_OK:
				// Example: a message whose reply text is "A" and a returned item "B" ends with
				// "AB". Only the first message whose siteMailId equals the "id" extra is changed,
				// and the adapter is refreshed before the loop stops.
				String bodyItem = data.getStringExtra("messages_item");				
				if(!TextUtils.isEmpty(bodyItem)) {
					String siteMailId = data.getStringExtra("id");
					for(ContactUsMessage message : messages) {
						if(siteMailId.equals(message.getSiteMailId())) {
			        		message.setReplySubContent(message.getReplySubContent() + bodyItem);			        			
			        		messageAdapter.notifyDataSetChanged();			        				        			
			        		break;
			    		}	
					}
				}				
			}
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
