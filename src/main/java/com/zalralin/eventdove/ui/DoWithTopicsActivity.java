/*
 * Lets the signed-in user write one Sina Weibo post and send it as a new status, a repost or a
 * comment, chosen by the integer "type" intent extra (0, 1 or 2). initData reads the extras and
 * sets the title. initViews prefills the editor and caps its length. onClick checks the text and
 * calls one of three post methods. Each post method builds a form-parameter list with the stored
 * user's Sina token and queues a ParamsRequest on TaskManager's serial runner with its own
 * callback.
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

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.db.store.UserDao;
import com.zalralin.eventdove.api.ParamsRequest;
import com.zalralin.eventdove.task.TaskManager;
import com.zalralin.eventdove.ui.base.BaseDialogSwipeActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoWithTopicsActivity extends BaseDialogSwipeActivity implements
		View.OnClickListener {
	/**
	 * Mode from the intent: 0 is a new status, 1 a repost, 2 a comment; any other value sets no
	 * title and makes the submit button send nothing.
	 */
	private int type = 0;
	private String statusId;
	Handler handler = new DoWithTopicsHandler(this);
	private Button submitButton;
	EditText contentEdit;
	TextView countText;
	private String content;
	private String brief;
	private List<NameValuePair> params;

	private void initViews(View contentView) {

		submitButton = (Button) contentView.findViewById(R.id.do_submit_btn);
		submitButton.setOnClickListener(this);

		contentEdit = (EditText) contentView
				.findViewById(R.id.integrate_append_text);
		// Reads type and brief, so the prefill is right only after initData has filled them; type
		// 2 gets no prefill, and a null brief leaves the editor empty.
		if (type == 0) {
			contentEdit.setText(brief);
		} else if (type == 1) {
			contentEdit.setText(getString(R.string.repost_default_text));
		}

		countText = (TextView) contentView
				.findViewById(R.id.integrate_wordcount_text);
		// 限制输入长度
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				140) });
		contentEdit
				.setOnEditorActionListener(new DoWithTopicsEditorListener(this));
		contentEdit.addTextChangedListener(new DoWithTopicsTextWatcher(this));
	}

	private boolean checkNotEmpty(String content) {
		if (TextUtils.isEmpty(content)) {
			// The format's placeholder gets the word for "comment" in all three modes, including
			// new statuses and reposts.
			Toast.makeText(this,
					MessageFormat.format(getString(R.string.input_check), "评论"),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;

	}

	private void postStatus() {

		// params is rebuilt on every send, so a second tap replaces the previous list rather than
		// adding to it.
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", UserDao.getInstance()
				.loadUser().getSina_token()));
		params.add(new BasicNameValuePair("status", content));
		params.add(new BasicNameValuePair("visible", "0"));

		ParamsRequest request = new ParamsRequest(
				"https://api.weibo.com/2/statuses/update.json", params);
		TaskManager.getInstance().runSerial(request,
				new DoWithTopicsSubmitCallback(this));

	}

	private void postRepost() {

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", UserDao.getInstance()
				.loadUser().getSina_token()));
		params.add(new BasicNameValuePair("status", content));
		// statusId comes from the "id" extra and names the post being reposted; it is null if that
		// extra was absent.
		params.add(new BasicNameValuePair("id", statusId));
		params.add(new BasicNameValuePair("is_comment", "0"));

		ParamsRequest request = new ParamsRequest(
				"https://api.weibo.com/2/statuses/repost.json", params);
		// Repost results go to DoWithTopicsDeleteCallback, while the status and comment paths each
		// use a different callback.
		TaskManager.getInstance().runSerial(request,
				new DoWithTopicsDeleteCallback(this));

	}

	private void postComment() {

		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token", UserDao.getInstance()
				.loadUser().getSina_token()));
		// The comment endpoint takes the text under "comment" rather than "status", with the same
		// "id" as the repost path.
		params.add(new BasicNameValuePair("comment", content));
		params.add(new BasicNameValuePair("id", statusId));
		params.add(new BasicNameValuePair("comment_ori", "0"));

		ParamsRequest request = new ParamsRequest(
				"https://api.weibo.com/2/comments/create.json", params);
		TaskManager.getInstance().runSerial(request,
				new DoWithTopicsLoadCallback(this));

	}

	@Override
	protected void initData() {
		statusId = getIntent().getStringExtra("id");
		type = getIntent().getIntExtra("type", 0);
		brief = getIntent().getStringExtra("brief");
		if (type==0) {
			titleText.setText(getString(R.string.publish_new_topic));
		}else if (type==1) {
			titleText.setText(getString(R.string.repost_default_text));
		}else if (type==2) {
			titleText.setText(getString(R.string.comment_default_text));
		}
	}

	@Override
	protected void initView() {
		View contentView = View.inflate(this, R.layout.activity_sns_append_view,
				null);
		contentLayout.addView(contentView);
		initViews(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.do_submit_btn:
			// Text is read at tap time into the content field, which the post methods send; empty
			// text stops here with a toast and no request.
			content = contentEdit.getText().toString();
			if (checkNotEmpty(content)) {
				switch (type) {
				case 0:
					postStatus();
					break;
				case 1:
					postRepost();
					break;
				case 2:
					postComment();
					break;
				default:
					break;
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so Umeng analytics can measure time spent on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
