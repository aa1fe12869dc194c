/*
 * Click handler that opens the field's date picker.
 */
package com.zalralin.eventdove.ui.dialog;

import android.view.View;

class DatePickerOpener implements View.OnClickListener {
	final FormField field;

	DatePickerOpener(FormField field) {
		this.field = field;
	}

	@Override
	public void onClick(View v) {
		field.showDatePicker();
	}
}
