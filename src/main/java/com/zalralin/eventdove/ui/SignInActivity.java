/*
 * Signs a user in by account, Sina Weibo or LinkedIn, and sends each outcome to SignInHandler. The
 * account path checks both fields, disables the sign-in button and queues a LoginRequest whose
 * callback gets the request back. The Sina path lets ShareSDK authorize and reports through
 * SignInShareListener. LinkedIn takes two steps: a background thread fetches a request token and
 * posts 17, and the callback URI later reaches onNewIntent with a verifier, which starts a second
 * thread to finish the login. The authorization data of each path is kept in package fields that
 * the handler reads.
 */
package com.zalralin.eventdove.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.api.LoginRequest;
import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseActivity;
import com.zalralin.eventdove.util.ActivityNavigator;
import com.zalralin.eventdove.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录界面: account login, Sina Weibo login through ShareSDK and LinkedIn login through OAuth.
 * Results reach SignInHandler: 1 account, 3 Sina, 8 LinkedIn, 17 opens the LinkedIn page.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

	final String TAG = "EventDove:" + SignInActivity.class.getSimpleName();

	private EditText userNameInput, passwordInput;
	private Button nameClearButton, passwordClearButton, signInButton, signUpButton,
			sinaButton, linkedInButton;

	/**
	 * LinkedInRequestTokenRunnable also gets this handler and posts message 17 to it from its own
	 * thread.
	 */
	Handler handler = new SignInHandler(this, this);

	/** 登录结果 */
	boolean loggingIn;
	String pendingState;

	/** "0": return to the screen that asked for sign-in instead of opening MainActivity */
	String loginType;

	/** 新浪微博授权信息 */
	String uid;
	String token;
	String nickname;
	String userIcon;
	long expiresTime;

	/** LinkedIn授权信息 (written by LinkedInLoginRunnable, read by SignInHandler case 8) */
	String linkedInName;
	String linkedInId;
	String linkedInPictureUrl;
	String linkedInToken;
	String linkedInExpiration;
	String linkedInTokenSecret;

	/**
	 * Built once for each activity instance and passed directly to the request-token thread.
	 */
	final LinkedInOAuthService oauthService = LinkedInOAuthServiceFactory
			.getInstance().createLinkedInOAuthService("YOUR_LINKEDIN_API_KEY",
					"YOUR_LINKEDIN_SECRET_KEY");
	final LinkedInApiClientFactory apiClientFactory = LinkedInApiClientFactory
			.newInstance("YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_SECRET_KEY");
	LinkedInRequestToken requestToken;
	LinkedInApiClient apiClient;

	private void initViews() {
		userNameInput = (EditText) findViewById(R.id.sign_in_user_name_edt);
		passwordInput = (EditText) findViewById(R.id.sign_in_user_pwd_edt);
		nameClearButton = (Button) findViewById(R.id.sign_in_name_clear_btn);
		passwordClearButton = (Button) findViewById(R.id.sign_in_pwd_clear_btn);
		signInButton = (Button) findViewById(R.id.sign_in_btn);
		signUpButton = (Button) findViewById(R.id.sign_up_btn);
		sinaButton = (Button) findViewById(R.id.sign_in_sina_btn);
		linkedInButton = (Button) findViewById(R.id.sign_in_linkedin_btn);

		nameClearButton.setOnClickListener(this);
		passwordClearButton.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		signUpButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		linkedInButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_in);
		// ShareSDK is set up before the views exist, so no Sina click can reach getPlatform before
		// the SDK is initialised.
		ShareSDK.initSDK(this);
		// Null when the screen was started without a "type" extra.
		loginType = getIntent().getStringExtra("type");
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_in_name_clear_btn:
			userNameInput.setText("");
			break;
		case R.id.sign_in_pwd_clear_btn:
			passwordInput.setText("");
			break;
		case R.id.sign_in_btn:
			// The name is trimmed but the password is not, so spaces in a password count.
			String username = userNameInput.getText().toString().trim();
			String password = passwordInput.getText().toString();
			// If either field is blank, the user gets a toast and no request is queued.
			if (CommonUtil.isBlank(username) || CommonUtil.isBlank(password)) {
				Toast.makeText(this, R.string.str_ui_do_not_empty, Toast.LENGTH_SHORT).show();
				break;
			}
			// Disabled while the request runs so it cannot be sent twice. resetLoginButton
			// restores the state and label set here.
			signInButton.setEnabled(false);
			signInButton.setText(R.string.lbl_sign_in_doing);
			LoginRequest request = new LoginRequest("/open/v2/auth.do",
					new UserBean(username, password, UserBean.Type.AUTH_TYPE_PASSWORD));
			TaskManager.getInstance().runSerial(request, new SignInLoginCallback(this, request));
			break;
		case R.id.sign_up_btn:
			ActivityNavigator.startActivity(this, SignUpActivity.class, null);
			break;
		case R.id.sign_in_sina_btn:
			Platform sinaPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			// The result comes back only through this listener, so it must be set before authorize
			// starts the flow.
			sinaPlatform.setPlatformActionListener(new SignInShareListener(this));
			sinaPlatform.authorize();
			break;
		case R.id.sign_in_linkedin_btn:
			// The token is fetched off the main thread. The callback URI is where the user is sent
			// back after authorizing, and it arrives in onNewIntent.
			new Thread(new LinkedInRequestTokenRunnable(oauthService, "linkedin://callback", handler, 17)).start();
			break;
		}
	}

	/** 恢复登录按钮 */
	void resetLoginButton() {
		signInButton.setEnabled(true);
		signInButton.setText(R.string.lbl_sign_in);
	}

	@Override
	protected void onNewIntent(Intent pIntent) {
		super.onNewIntent(pIntent);
		// Any new intent that carries data is treated as the LinkedIn return. getQueryParameter
		// gives null when oauth_verifier is absent, and that null is still passed on.
		Uri uri = pIntent.getData();
		if (null != uri) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			Toast.makeText(this, R.string.str_ui_msg_fg_linkedin_authorizing,
					Toast.LENGTH_LONG).show();
			new Thread(new LinkedInLoginRunnable(this, verifier)).start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent.onPause is paired with onResume, so the analytics session covers only the
		// time the screen is visible.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
