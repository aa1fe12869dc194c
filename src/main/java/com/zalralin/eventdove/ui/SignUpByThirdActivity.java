/*
 * Creates an account linked to a Sina Weibo or LinkedIn identity. onCreate copies the identity
 * from the intent extras into private fields and then builds the views, so the account name can be
 * shown at once. On submit, the typed name and password are sent together with the stored token
 * data in one ThirdPartyLoginTask. SignUpByThirdCallback then handles the reply.
 */
package com.zalralin.eventdove.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.ThirdPartyLoginTask;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 第三方账号注册: creates an account for a Sina Weibo or LinkedIn account that is not linked yet.
 * The account data comes from SignInHandler's extras; SignUpByThirdHandler shows the result.
 */
public class SignUpByThirdActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameView;
	private EditText userNameInput, passwordInput;
	private Button submitButton;

	Handler handler = new SignUpByThirdHandler(this);

	/** "sina" or "linkedin" */
	String loginType;

	private String uid, token, expireIn, tokenSecret, name, profileImageUrl;

	private void initViews() {
		nameView = (TextView) findViewById(R.id.sign_up_third_name);
		nameView.setText(name);
		userNameInput = (EditText) findViewById(R.id.sign_up_third_user_name_edt);
		passwordInput = (EditText) findViewById(R.id.sign_up_third_user_pwd_edt);
		submitButton = (Button) findViewById(R.id.sign_up_third_submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_up_by_third);
		// getExtras is null when the intent has no extras, so this screen must be started with
		// them. getString returns null for any key that was not put.
		Bundle extras = getIntent().getExtras();
		uid = extras.getString("uid");
		token = extras.getString("token");
		expireIn = extras.getString("expireIn");
		tokenSecret = extras.getString("tokenSecret");
		name = extras.getString("name");
		profileImageUrl = extras.getString("profile_image_url");
		loginType = extras.getString("type");
		// Runs after the extras are read, because initViews puts name into nameView.
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_up_third_submit_btn:
			String username = userNameInput.getText().toString().trim();
			String password = passwordInput.getText().toString();
			if (CommonUtil.isBlank(username) || CommonUtil.isBlank(password)) {
				showMessage(getString(R.string.str_ui_do_not_empty));
				break;
			}
			// Both account types use the same register path. loginType tells them apart, and the
			// token values are passed on exactly as they came in the extras.
			ThirdPartyLoginTask request = new ThirdPartyLoginTask("/open/v2/register_by_weibo.do",
					username, password, token, expireIn, uid, name, profileImageUrl,
					loginType, tokenSecret);
			TaskManager.getInstance().runSerial(request, new SignUpByThirdCallback(this, request));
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
