/*
 * Contact form where the user enters a name, company, email and a message of up to 300 characters.
 * initViews wires the widgets, prefills name and email from the stored user, sets length limits
 * and attaches listener objects, and reads the optional event from the intent. Each listener
 * receives this activity, and the edit boxes, counterView and event are package-visible for them.
 * validateInput is the check that decides whether the four values may be sent, and it reports the
 * first problem it finds in a toast.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.MiniEvent;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class ContactUsActivity extends BaseActivity {
	private static final String TAG = "EventDove:"+ContactUsActivity.class.getSimpleName();
	
	private LinearLayout backLayout;
	private TextView titleView;
	private ImageView backButton;
	
	EditText nameEdit;
	EditText companyEdit;
	EditText usernameEdit;
	EditText messageEdit;
	TextView counterView;
	private Button submitButton;
	MiniEvent event;
	
	Handler handler = new ContactUsHandler(this);
	
	/**
	 * Checks the fields in the order name, company, email, message and stops at the first problem,
	 * showing a single toast. The email must be non-empty and also pass CommonUtil.isEmail.
	 * Returns true only when every check passes. For example, a blank company with a valid name
	 * shows the company error, and the email is never examined.
	 */
	final boolean validateInput(String name, String company, String username, String message){
		if (TextUtils.isEmpty(name)){
			// error_empty_field is formatted with MessageFormat, using the field's label string as
			// the argument.
			Toast.makeText(ContactUsActivity.this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_name)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(company)){
			Toast.makeText(ContactUsActivity.this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_company)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(username)){
			Toast.makeText(ContactUsActivity.this,MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_username)), Toast.LENGTH_SHORT).show();
			return false;
		}
		// This runs only after the empty check, so the format error appears only for non-empty
		// text.
		if (!CommonUtil.isEmail(username)){
			Toast.makeText(ContactUsActivity.this, MessageFormat.format(getString(R.string.error_field_content), getString(R.string.string_username)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(message)){
			Toast.makeText(ContactUsActivity.this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_message)), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	protected void initViews(){
		backLayout = (LinearLayout)findViewById(R.id.title_back_layout);
		titleView = (TextView)findViewById(R.id.titleView);
		backButton = (ImageView)findViewById(R.id.imgToggle);
		
		backLayout.setOnClickListener(new ContactUsBackListener(this));
		titleView.setText(R.string.string_contact_us);
		backButton.setVisibility(View.GONE);
		
		nameEdit = (EditText)findViewById(R.id.valuename);
		companyEdit = (EditText)findViewById(R.id.valuecompany);
		usernameEdit = (EditText)findViewById(R.id.valueusername);
		messageEdit = (EditText)findViewById(R.id.editmessage);
		counterView = (TextView)findViewById(R.id.tvChars);
		submitButton = (Button)findViewById(R.id.btnsubmit);
		
		// The counter starts at 300, the same cap as the message filter set below.
		counterView.setText(String.valueOf(300));
		// Length filters cut both typing and pasting at 30 characters for name and email and at 50
		// for company.
		nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		companyEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		usernameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		// The prefilled values come from the stored user and can still be edited before submit.
		nameEdit.setText(UserDao.getInstance().loadUser().getViewName());
		usernameEdit.setText(UserDao.getInstance().loadUser().getUsername());
		messageEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		messageEdit.setOnEditorActionListener(new ContactUsEditorListener(this));
		messageEdit.addTextChangedListener(new TextWatcherImpl(this));
		submitButton.setOnClickListener(new ContactUsSubmitListener(this));
		
		// event is null when the intent has no "event" extra; nothing in this file requires it.
		event = (MiniEvent)getIntent().getSerializableExtra("event");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_contact_us);
		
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
