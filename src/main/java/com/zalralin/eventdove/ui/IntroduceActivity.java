/*
 * Inflates the introduce layout and makes itself the click listener of its introduce view, so any
 * tap on that view calls finish() and returns to the activity below it.
 */
package com.zalralin.eventdove.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.R;

/**
 * The app's introduction, shown the first time the menu opens: one picture that closes on a tap.
 */
public class IntroduceActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		findViewById(R.id.introduce).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
