/*
 * Save handler for the multi-choice dialog: joins the checked choices with commas, in choice
 * order, and sets the result as the field value.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.DialogInterface;

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final FormField field;
	final int count;
	final boolean[] isCheck;
	final String[] choices;

	MultiChoiceConfirmListener(FormField field, int count,
			boolean[] isCheck, String[] choices) {
		this.field = field;
		this.count = count;
		this.isCheck = isCheck;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (isCheck[i]) {
				sb.append(choices[i]).append(",");
			}
		}
		// Drops the trailing comma, so checking A and C of A,B,C gives "A,C"; with nothing checked
		// the value becomes empty.
		if (sb.toString().endsWith(",")) {
			sb.delete(sb.length() - 1, sb.length());
		}
		field.setValue(sb.toString());
	}
}
