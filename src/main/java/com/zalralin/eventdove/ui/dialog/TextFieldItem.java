/*
 * Text form row built from the lv_text_item layout with type 1; it never calls bindClickListener,
 * so no handler is attached.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.Context;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.widget.form.FormItemConfig;

public class TextFieldItem extends FormField {
	
	public TextFieldItem(Context context, FormItemConfig configFormItem) {
		super(context, R.layout.lv_text_item, configFormItem,1);
	}
	
}
