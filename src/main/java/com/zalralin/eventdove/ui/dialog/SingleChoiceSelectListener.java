/*
 * Writes the picked choice straight into the field's value view and closes the dialog, so one tap
 * both selects and confirms.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.DialogInterface;

class SingleChoiceSelectListener implements DialogInterface.OnClickListener {
	final FormField field;
	final String[] choices;

	SingleChoiceSelectListener(FormField field, String[] choices) {
		this.field = field;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		field.valueView.setText(choices[which]);
		dialog.dismiss();
	}
}
