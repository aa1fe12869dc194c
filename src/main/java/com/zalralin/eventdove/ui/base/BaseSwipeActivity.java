/*
 * Builds every screen's frame in code instead of from a layout file. onCreate installs a vertical
 * root that holds a 48dp title bar and a FrameLayout taking the rest of the height. It stores the
 * bar's title, its right button and the container in protected fields, and only then runs the
 * subclass hooks. Because the fields are filled before any hook runs, subclasses can set the
 * title, show rightButton or inflate into contentLayout from the first hook on. Sizes are given in
 * dp and turned into pixels by dip.
 */
package com.zalralin.eventdove.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralin.eventdove.R;

/**
 * A screen with a title bar (back button, title, hidden right button) above a content container.
 * Subclasses set no content view: onCreate builds the bar and the container, then calls the
 * hooks, first initData, initTitle and initTitleBar, then initView, initContentView and
 * setupView. Subclasses add their own layout to the container in those hooks.
 */
public class BaseSwipeActivity extends Activity {

	/**
	 * The title text; titleText and headerTitle are the same view.
	 */
	protected TextView titleView;
	protected TextView titleText;
	protected TextView headerTitle;

	/**
	 * The container below the title bar; contentContainer is the same view.
	 */
	protected ViewGroup contentLayout;
	protected ViewGroup contentContainer;

	/**
	 * Hidden until a subclass shows it.
	 */
	protected ImageView rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before the hooks run, because they reach titleView, rightButton
		// and contentLayout, which createLayout assigns.
		setContentView(createLayout());

		initData();
		initTitle();
		initTitleBar();

		initView();
		initContentView();
		setupView();
	}

	/**
	 * Id of the title bar's left (back) button.
	 */
	int getLeftButtonId() {
		return R.id.ll_back_layout;
	}

	/**
	 * RelativeLayout rules place the title bar's children: the back button sits at the left edge
	 * at full bar height, and the right button sits at the right edge, centred vertically.
	 */
	private View createLayout() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundResource(R.color.title_bg);
		root.addView(titleBar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dip(48)));

		LinearLayout leftButton = new LinearLayout(this);
		leftButton.setId(getLeftButtonId());
		leftButton.setGravity(Gravity.CENTER_VERTICAL);
		leftButton.setPadding(dip(12), 0, dip(12), 0);
		ImageView backIcon = new ImageView(this);
		backIcon.setImageResource(R.drawable.back_icon);
		leftButton.addView(backIcon);
		leftButton.setOnClickListener(new BackClickListener(this));
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(leftButton, leftParams);

		titleView = new TextView(this);
		titleView.setTextColor(0xFFFFFFFF);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The 56dp side margins keep the centred, single-line title clear of both buttons, so a
		// long title ends in an ellipsis before it reaches them.
		titleParams.leftMargin = dip(56);
		titleParams.rightMargin = dip(56);
		titleBar.addView(titleView, titleParams);
		titleText = titleView;
		headerTitle = titleView;

		rightButton = new ImageView(this);
		rightButton.setId(R.id.iv_right_button);
		rightButton.setVisibility(View.GONE);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(dip(32), dip(32));
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightParams.rightMargin = dip(12);
		titleBar.addView(rightButton, rightParams);

		FrameLayout container = new FrameLayout(this);
		// Height 0 with weight 1 makes the container fill whatever the 48dp bar leaves of the
		// screen.
		root.addView(container, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		contentLayout = container;
		contentContainer = container;
		return root;
	}

	private int dip(int value) {
		// Converts dp to pixels with the screen density and truncates the result: at density 1.5,
		// dip(48) is 72, and dip(13) gives 19.5, which is kept as 19.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * The hooks do nothing by default, so a subclass overrides only the ones it needs.
	 */
	protected void initData() {
	}

	protected void initTitle() {
	}

	protected void initTitleBar() {
	}

	protected void initView() {
	}

	protected void initContentView() {
	}

	protected void setupView() {
	}

	/**
	 * Shows text as a short toast.
	 */
	public void showMessage(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
