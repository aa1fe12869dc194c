/*
 * Mirrors each checkbox toggle into the shared isCheck array, which the confirm listener reads
 * when Save is pressed.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.DialogInterface;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final FormField field;
	final boolean[] isCheck;

	MultiChoiceListener(FormField field,boolean[] isCheck) {
		this.field = field;
		this.isCheck=isCheck;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		isCheck[which] = isChecked;
	}
}
