/*
 * Click handler that opens the field's plain list dialog over the choices given at construction.
 */
package com.zalralin.eventdove.ui.dialog;

import android.view.View;

class ListDialogOpener implements View.OnClickListener {
	final FormField field;
	final String[] choices;

	ListDialogOpener(FormField field, String[] choices) {
		this.field = field;
		this.choices = choices;
	}

	@Override
	public void onClick(View v) {
		field.showListDialog(choices);
	}
}
