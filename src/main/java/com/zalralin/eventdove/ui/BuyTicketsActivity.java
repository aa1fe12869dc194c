/*
 * Lists the tickets sold for one event and reloads them when a follow-up screen reports success.
 * initView reads the MiniEvent from the intent extra "event" and then calls loadSoldTickets, which
 * queues a SignTicketListRequest on TaskManager's serial runner with BuyTicketsCallback.
 * sortTickets orders the shared tickets field in place. The event must be read before any load,
 * because the request is built from its id. htmlToText is a standalone static helper that strips
 * markup from a string.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.SignTicket;
import com.zalralin.eventdove.api.SignTicketListRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class BuyTicketsActivity extends BaseSwipeActivity {
	private final String TAG = "EventDove:"+BuyTicketsActivity.class.getSimpleName();
	
	ListView listView;
	List<SignTicket> tickets;
	private final int pendingState = 1;
	private final int doneState = 2;
	MiniEvent event;

	/**
	 * First removes whole script and style elements along with their content, then every complete
	 * tag, then any trailing unclosed tag start. For example, "<p>Hi<script>x()</script></p><b"
	 * becomes "Hi". If anything throws, the result is an empty string, because textStr starts
	 * empty.
	 */
	public static String htmlToText(String inputString) { // 输入源码、输出文本
		String htmlStr = inputString;
		String textStr = "";
		java.util.regex.Pattern p_script;
		java.util.regex.Matcher m_script;
		java.util.regex.Pattern p_style;
		java.util.regex.Matcher m_style;
		java.util.regex.Pattern p_html;
		java.util.regex.Matcher m_html;

		try {
			String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
			String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
			String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

			// Pattern.CASE_INSENSITIVE : 忽略大小写
			p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
			m_script = p_script.matcher(htmlStr);
			// This runs before the generic tag pass. The generic pass would remove only the tags
			// and leave the script body behind as text.
			htmlStr = m_script.replaceAll(""); // 过滤script标签

			p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
			m_style = p_style.matcher(htmlStr);
			htmlStr = m_style.replaceAll(""); // 过滤style标签

			p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
			m_html = p_html.matcher(htmlStr);
			htmlStr = m_html.replaceAll(""); // 过滤html标签
			
			// Catches a '<' with no closing '>', such as a tag cut off at the end. The previous
			// pattern needs a '>' to match.
			Pattern p = Pattern.compile("<[^>]+", Pattern.CASE_INSENSITIVE);
			java.util.regex.Matcher m = p.matcher(htmlStr);
			textStr = m.replaceAll(""); // 过滤html标签
		} catch (Exception e) {
			System.err.println("Html2Text: " + e.getMessage());
		}

		return textStr;// 返回文本字符串
	}
	Handler handler = new TicketsHandler(this);
	
	private void loadSoldTickets(){
		// Built from event's id, so event must already have been read from the intent.
		SignTicketListRequest request = new SignTicketListRequest("/open/get_selled_tickets.do", event.getEventId());

		// The request is only queued here. Its result arrives through BuyTicketsCallback, not as a
		// return value.
		TaskManager.getInstance().runSerial(request, new BuyTicketsCallback(this, request));
	}

	
	final void sortTickets(){
		// Sorts tickets in place. The list must be non-null, so this works only after a load has
		// set it.
		Collections.sort(tickets, new SignTicketStatusComparator(this));
	}
	
	@Override
	protected void initTitle() {
		titleView.setText("购票");
	}

	@Override
	protected void initView() {
		View contentView = View.inflate(this, R.layout.activity_buy_tickets, null);
        listView = (ListView)contentView.findViewById(R.id.ticketsListView);
        TextView tips = (TextView)contentView.findViewById(R.id.tips);
		SpannableString s = new SpannableString(getString(R.string.string_buy_tickets_tips));
		Drawable d = getResources().getDrawable(R.drawable.exclamation_icon);
		// ImageSpan draws nothing useful without bounds; the intrinsic size keeps the icon at its
		// natural size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); 
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		// The span covers index 2 only (start 2, end 3), so the icon is drawn in place of the
		// third character of the tip text.
		s.setSpan(span, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); 
		tips.setText(s);
		contentLayout.addView(contentView);
		// Read before loadSoldTickets, which needs the event id.
		event = (MiniEvent)getIntent().getSerializableExtra("event");
		
		loadSoldTickets();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK reloads the sold tickets; other codes and cancelled
		// results are ignored.
		switch(requestCode){
		case 0:
			switch(resultCode){
			case RESULT_OK:
				loadSoldTickets();
				break;
			}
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
