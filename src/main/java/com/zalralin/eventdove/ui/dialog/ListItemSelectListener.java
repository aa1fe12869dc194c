/*
 * Sets the tapped choice as the field value through setValue and closes the dialog; which indexes
 * the same choices array shown.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.DialogInterface;

class ListItemSelectListener implements DialogInterface.OnClickListener {
	final FormField field;
	final String[] choices;

	ListItemSelectListener(FormField field, String[] choices) {
		this.field = field;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		field.setValue(choices[which]);
		dialog.dismiss();
	}
}
