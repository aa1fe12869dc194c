/*
 * Click handler that opens the single-choice dialog, which preselects the choice equal to the
 * field's current value.
 */
package com.zalralin.eventdove.ui.dialog;

import android.view.View;

class SingleChoiceOpener implements View.OnClickListener {
	final FormField field;
	final String[] choices;

	SingleChoiceOpener(FormField field, String[] choices) {
		this.field = field;
		this.choices = choices;
	}

	@Override
	public void onClick(View v) {
		field.showSingleChoiceDialog(choices);
	}
}
