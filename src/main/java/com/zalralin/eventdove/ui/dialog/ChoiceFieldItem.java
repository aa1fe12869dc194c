/*
 * Choice-type form row built from the choice layout. It splits the config's comma-separated
 * options into the choices passed to bindClickListener.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.Context;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.widget.form.FormItemConfig;

public class ChoiceFieldItem extends FormField {

	public ChoiceFieldItem(Context context,
			FormItemConfig configFormItem, int type) {
		super(context, R.layout.lv_choice_item, configFormItem, type);
		String[] choices = configFormItem.getOptions().split(",");
		this.bindClickListener(choices);
	}

}
