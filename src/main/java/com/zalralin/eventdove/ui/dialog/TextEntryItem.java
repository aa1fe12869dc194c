/*
 * Text form row built from the textarea layout with type 1; it never calls bindClickListener, so
 * no handler is attached.
 */
package com.zalralin.eventdove.ui.dialog;

import android.content.Context;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.widget.form.FormItemConfig;

public class TextEntryItem extends FormField {

	public TextEntryItem(Context context,
			FormItemConfig configFormItem) {
		super(context, R.layout.lv_textarea_item, configFormItem,
				1);
	}

}
