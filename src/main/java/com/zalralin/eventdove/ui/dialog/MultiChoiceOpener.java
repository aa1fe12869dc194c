/*
 * Click handler that opens the multi-choice dialog, which preselects the choices already present
 * in the field's value.
 */
package com.zalralin.eventdove.ui.dialog;

import android.view.View;

class MultiChoiceOpener implements View.OnClickListener {
	final FormField field;
	final String[] choices;

	MultiChoiceOpener(FormField field, String[] choices) {
		this.field = field;
		this.choices = choices;
	}

	@Override
	public void onClick(View v) {
		field.showMultiChoiceDialog(choices);
	}
}
