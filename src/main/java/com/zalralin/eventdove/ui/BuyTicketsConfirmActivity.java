/*
 * Loads the registration form for one ticket of an event, then validates the filled-in values and
 * submits them as an order. initView reads event and ticket from the intent and queues a
 * TicketApplyFormRequest whose result goes to BuyTicketsConfirmLoadCallback. collectAndSubmit then
 * checks every FormField, turns the fields into key/value pairs and queues a TicketOrderTask
 * handled by BuyTicketsConfirmCheckCallback. barcode is passed to the order as it stands at submit
 * time.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.bean.SignTicket;
import com.zalralin.eventdove.api.TicketApplyFormRequest;
import com.zalralin.eventdove.api.TicketOrderTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseSwipeActivity;
import com.zalralin.eventdove.ui.dialog.FormField;
import com.zalralin.eventdove.widget.form.FormItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BuyTicketsConfirmActivity extends BaseSwipeActivity {
	private final String TAG = "EventDove:"+BuyTicketsConfirmActivity.class.getSimpleName();
	
	MiniEvent event;
	SignTicket ticket;
	List<FormField> formItems;
	LinearLayout formContainer;
	List<? extends FormItem> fields;
	Button submitButton;
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	String barcode;
	int attendeeCount;
	
	Handler handler = new BuyTicketsConfirmHandler(this);
	
	private void submitForm(final List<NameValuePair> params){
		// Besides the form pairs, the order carries the event id, barcode and ticket id.
		TicketOrderTask request = new TicketOrderTask("/open/submit_register_form_data.do", params, event.getEventId(), barcode, ticket.getTicketId());
		TaskManager.getInstance().runSerial(request, new BuyTicketsConfirmCheckCallback(this, request));
	}
	
	final void collectAndSubmit(){
		// 表单验证
		if (formItems != null){
			try {
				// Every field is validated before any value is read. The first validate that
				// throws stops the whole submit.
				for (FormField f : formItems){
					f.validate();
				}
				
				// 表单数据
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				for (FormField f : formItems){
					// Each pair is keyed by the field config's key, and its value is the field
					// value's toString.
					params.add(new BasicNameValuePair(f.getConfig().getKey(), f.getValue().toString()));
				}
				
				submitForm(params);
				
			} catch (Exception e) {
				// Validation failures reach the user only through the exception's message text.
				Toast.makeText(BuyTicketsConfirmActivity.this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	protected void initTitle() {
		titleView.setText("确认购票");
	}

	@Override
	protected void initView() {
		View contentView = View.inflate(this, R.layout.activity_buy_tickets_confirm, null);
		submitButton = (Button)contentView.findViewById(R.id.btnSubmit);
		formContainer = (LinearLayout)contentView.findViewById(R.id.formContainer);
		contentLayout.addView(contentView);
		
		event = (MiniEvent)getIntent().getSerializableExtra("event");
		ticket = (SignTicket)getIntent().getSerializableExtra("ticket");

        // Both event and ticket must be in the intent; their ids select the form that is
        // requested.
        TicketApplyFormRequest request = new  TicketApplyFormRequest("/open/get_event_register_form.do", event.getEventId(), ticket.getTicketId());

        TaskManager.getInstance().runSerial(request, new BuyTicketsConfirmLoadCallback(this, request));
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
