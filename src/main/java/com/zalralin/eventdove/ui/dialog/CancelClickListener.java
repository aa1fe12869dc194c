/*
 * Negative-button handler that only dismisses the dialog, so the field value keeps its earlier
 * text.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final FormField field;

	CancelClickListener(FormField field) {
		this.field = field;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
