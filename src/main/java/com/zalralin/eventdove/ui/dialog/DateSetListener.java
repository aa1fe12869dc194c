/*
 * Writes the picked date into the value view as year/month/day, adding one to the zero-based
 * month; month 0, day 5 gives Y/1/5.
 */
package com.zalralin.eventdove.ui.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final FormField field;

	DateSetListener(FormField field) {
		this.field = field;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		field.valueView.setText(year + "/" + (monthOfYear + 1) + "/"
				+ dayOfMonth);
	}
}
