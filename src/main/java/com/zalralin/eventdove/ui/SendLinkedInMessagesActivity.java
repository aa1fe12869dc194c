/*
 * Dialog-style screen for sending a LinkedIn message to the receiver id from the intent, prefilled
 * with the brief extra. initData reads the extras and sets the title. initContentView inflates the
 * layout into the base class's content area, wires the views and builds a LinkedIn API client from
 * the token and secret stored on the current user. On send, non-empty text goes to
 * SendLinkedInMessageRunnable on a new thread.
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

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.ui.base.BaseDialogSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;

public class SendLinkedInMessagesActivity extends BaseDialogSwipeActivity implements View.OnClickListener {

	private Button sendButton;
	EditText messageEdit;
	TextView counterView;
	private int counter = 0;
	private String receiverId;
	private String messageText, briefText;
	final LinkedInApiClientFactory apiClientFactory = LinkedInApiClientFactory.newInstance("YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_SECRET_KEY");
	LinkedInApiClient apiClient;

	private void initViews(View contentView) {
		sendButton = (Button) contentView.findViewById(R.id.sl_send_btn);
		sendButton.setOnClickListener(this);
		messageEdit = (EditText) contentView.findViewById(R.id.sl_content);
		messageEdit.setText(briefText);
		counterView = (TextView) contentView.findViewById(R.id.sl_text_num);
		// The filter is set after the brief text, so it limits later edits to 140 characters.
		messageEdit.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(140) });
		messageEdit.setOnEditorActionListener(new SendLinkedInMessagesEditorListener(this));
		messageEdit.addTextChangedListener(new LinkedInMessageTextWatcher(this));
	}

	/**
	 * Empty or null text shows a toast built from the do-not-empty pattern with a field label, and
	 * blocks the send.
	 */
	private boolean isMessageValid(String mText) {
		if (TextUtils.isEmpty(mText)) {
			Toast.makeText(
					this,
					MessageFormat.format(getString(R.string.str_ui_do_not_empty),
							"评论"), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	Handler handler = new SendLinkedInMessagesHandler(this);

	@Override
	protected void initData() {
		receiverId = getIntent().getStringExtra("id");
		briefText = getIntent().getStringExtra("brief");
		titleText.setText(getString(R.string.str_ui_linkedin_messaging));
	}

	@Override
	protected void initContentView() {
		View contentView = View.inflate(this, R.layout.activity_send_linkedin_messages, null);
		contentLayout.addView(contentView);
		initViews(contentView);
		// The token and secret are read from the stored user each time the content is built, and
		// one API client is created for the life of the screen.
		LinkedInAccessToken accessToken = new LinkedInAccessToken(UserDao
				.getInstance().loadUser().getLinkedin_token(), UserDao
				.getInstance().loadUser().getLinkedin_secret());
		apiClient = apiClientFactory.createLinkedInApiClient(accessToken);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sl_send_btn:
			messageText = messageEdit.getText().toString();
			if (isMessageValid(messageText)) {
				// Runs on its own thread so the LinkedIn network call stays off the UI thread; the
				// receiver id and text are captured at tap time.
				new Thread(new SendLinkedInMessageRunnable(this, receiverId, messageText)).start();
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
