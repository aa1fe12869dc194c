/*
 * Makes BaseSwipeActivity use the dialog layout's left button as its close control.
 */
package com.zalralin.eventdove.ui.base;

import com.zalralin.eventdove.R;

/**
 * The dialog-like screens (writing a message or topic, a system message): the same title bar,
 * container and hooks as BaseSwipeActivity, with the close button R.id.ll_left_button on the left.
 */
public class BaseDialogSwipeActivity extends BaseSwipeActivity {

	@Override
	int getLeftButtonId() {
		return R.id.ll_left_button;
	}
}
