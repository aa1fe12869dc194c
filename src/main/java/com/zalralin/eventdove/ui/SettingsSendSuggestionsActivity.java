/*
 * Lays out a feedback form of subject, contact, name and content fields, prefilled with the stored
 * user's username and display name. SuggestionEditorListener and SuggestionSubmitListener are
 * built with this activity, and validateInput is the check available to them: it shows the first
 * problem as a toast and returns false. The handler is created with the activity so that results
 * posted to it are handled on the UI thread.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

/**
 * 意见反馈: sends the user's feedback through the contact form; SuggestionHandler shows the result.
 */
public class SettingsSendSuggestionsActivity extends BaseActivity {

	private LinearLayout backLayout;
	private TextView titleView;
	private Button submitButton;

	/**
	 * Left package-visible, unlike the title views, for the classes built with this activity.
	 */
	EditText subjectInput;
	EditText contactInput;
	EditText nameInput;
	EditText contentInput;

	Handler handler = new SuggestionHandler(this);

	/**
	 * Checks in a fixed order and stops at the first failure, so only one toast shows: an empty
	 * contact gets the empty-field message and a contact that CommonUtil.isEmail rejects gets the
	 * field-content message. The subject is never checked.
	 */
	final boolean validateInput(String contact, String name, String content) {
		if (TextUtils.isEmpty(contact)) {
			// Both contact messages name the field by string_username.
			Toast.makeText(this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_username)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!CommonUtil.isEmail(contact)) {
			Toast.makeText(this, MessageFormat.format(getString(R.string.error_field_content), getString(R.string.string_username)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_name)), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, MessageFormat.format(getString(R.string.error_empty_field), getString(R.string.string_message)), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		titleView = (TextView) findViewById(R.id.titleView);
		backLayout.setOnClickListener(new FinishClickListener(this));
		titleView.setText(R.string.res_suggestions);

		subjectInput = (EditText) findViewById(R.id.suggestion_subject);
		contactInput = (EditText) findViewById(R.id.suggestion_contact);
		nameInput = (EditText) findViewById(R.id.suggestion_name);
		contentInput = (EditText) findViewById(R.id.suggestion_content);
		submitButton = (Button) findViewById(R.id.suggestion_submit);

		// setText below also passes through these filters, so a stored username longer than 30
		// characters is cut to 30; the subject field has no filter.
		contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		nameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		contentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
		// Loads the stored user twice; the prefilled contact is the username, which validateInput
		// then requires to be an email address.
		contactInput.setText(UserDao.getInstance().loadUser().getUsername());
		nameInput.setText(UserDao.getInstance().loadUser().getViewName());
		contentInput.setOnEditorActionListener(new SuggestionEditorListener(this));
		submitButton.setOnClickListener(new SuggestionSubmitListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_suggestions);

		// Views are looked up only after setContentView has inflated the layout.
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
