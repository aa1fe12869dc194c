/*
 * Registers a new account from a trimmed user name and a password. A blank field shows a toast
 * through showMessage. Otherwise a PasswordCheckTask for the register path is queued on
 * TaskManager's serial runner, and SignUpCallback receives both the activity and the request.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.PasswordCheckTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册界面: registers a user name (e-mail) and password; SignUpHandler shows the result.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

	private EditText userNameInput, passwordInput;
	private Button submitButton;

	Handler handler = new SignUpHandler(this);

	private void initViews() {
		userNameInput = (EditText) findViewById(R.id.sign_up_user_name_edt);
		passwordInput = (EditText) findViewById(R.id.sign_up_user_pwd_edt);
		submitButton = (Button) findViewById(R.id.sign_up_submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_up);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_up_submit_btn:
			// Only the name is trimmed, so spaces in the password count.
			String username = userNameInput.getText().toString().trim();
			String password = passwordInput.getText().toString();
			if (CommonUtil.isBlank(username) || CommonUtil.isBlank(password)) {
				showMessage(getString(R.string.str_ui_do_not_empty));
				break;
			}
			// The task carries the typed values, and the callback gets the same instance to read
			// its result.
			PasswordCheckTask request = new PasswordCheckTask("/open/v2/register.do", username, password);
			TaskManager.getInstance().runSerial(request, new SignUpCallback(this, request));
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
