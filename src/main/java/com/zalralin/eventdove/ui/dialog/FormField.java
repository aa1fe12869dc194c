/*
 * Base class for one row of a dynamic form: it inflates a layout, binds label, value and action
 * views, and applies the config's required flag, hint and length limit. Subclasses call
 * bindClickListener with their choices, and the type code picks a date, single-choice,
 * multi-choice or list handler. Those small listener classes call back into the package-private
 * show methods and write the chosen text into valueView. getValue then reads that text and
 * validate checks it against the config.
 */
package com.zalralin.eventdove.ui.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.widget.form.FormItemConfig;

import java.text.MessageFormat;
import java.util.Calendar;

public abstract class FormField {
	private Context context;

	private View rootView, clickArea;
	private View actionView;
	private TextView labelView;
	private FormItemConfig config;
	/**
	 * Package-visible so the date and single-choice listeners can write into it directly instead
	 * of going through setValue.
	 */
	TextView valueView;

	/**
	 * Type code read by bindClickListener: 3, 6, 7 and 8 get handlers; any other value, such as
	 * the 1 used by text rows, gets none.
	 */
	private int type = 1;

	public FormField(Context context, int viewItemId,
			FormItemConfig configFormItem, int type) {
		this.context = context;
		this.type = type;
		this.config = configFormItem;
		rootView = View.inflate(context, viewItemId, null);
		labelView = (TextView) rootView.findViewById(R.id.form_item_name);
		valueView = (TextView) rootView.findViewById(R.id.form_item_value);
		actionView = rootView.findViewById(R.id.form_item_delete);
		// The label view serves as the required marker. It is shown only when required is 1, and
		// otherwise set INVISIBLE, which still keeps its space in the layout.
		labelView.setVisibility(configFormItem.getRequired() == 1 ? View.VISIBLE
				: View.INVISIBLE);
		valueView.setHint(configFormItem.getLabel());

		// a max length of 0 falls back to 50 characters
		if (valueView instanceof EditText) {
			((EditText) valueView).setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					configFormItem.getMaxLength() == 0 ? 50 : configFormItem.getMaxLength()) });
		}
	}

	/**
	 * Plain list dialog; tapping an item sets it through setValue and dismisses the dialog.
	 */
	final void showListDialog(String[] choices) {
		new AlertDialog.Builder(context).setTitle(R.string.text_choice)
				.setItems(choices, new ListItemSelectListener(this, choices))
				.create().show();
	}

	final void showSingleChoiceDialog(String[] choices) {
		// Index of the choice equal to the current value. It stays -1, so no row is checked, when
		// the value is empty or matches no choice.
		int position = -1;
		for (int i = 0, size = choices.length; i < size; i++) {
			CharSequence old = this.getValue();
			if (!TextUtils.isEmpty(old) && choices[i].equals(old)) {
				position = i;
				break;
			}
		}
		new AlertDialog.Builder(context).setTitle(R.string.text_choice)
				.setSingleChoiceItems(choices, position,new SingleChoiceSelectListener(this, choices))
				.create().show();
	}

	/**
	 * Builds the checked state from the current value. A value without commas must equal one
	 * choice exactly; otherwise it is split on commas and every matching choice is checked. With
	 * choices X,Y,Z and value "X,Z", the array becomes true,false,true.
	 */
	final void showMultiChoiceDialog(String[] choices) {
		int length = choices.length;
		final boolean[] isCheck = new boolean[length];
		CharSequence old = this.getValue();
		if (!TextUtils.isEmpty(old)) {
			if (old.toString().indexOf(",") == -1) {
				for (int i = 0; i < length; i++) {
					if (choices[i].equals(old.toString())) {
						isCheck[i] = true;
						break;
					}
				}
			} else {
				String[] oldChoices = old.toString().split(",");
				for (int i = 0; i < length; i++) {
					for (String choice : oldChoices) {
						if (choices[i].equals(choice)) {
							isCheck[i] = true;
						}
					}
				}
			}
		}

		// The same isCheck array goes to both listeners: toggles update it in place and Save joins
		// the checked entries. Cancel therefore leaves the value untouched even though the array
		// has changed.
		new AlertDialog.Builder(context)
				.setTitle(R.string.text_choice)
				.setMultiChoiceItems(choices, isCheck, new MultiChoiceListener(this,isCheck))
				.setPositiveButton(R.string.save,new MultiChoiceConfirmListener(this, length, isCheck, choices))
				.setNegativeButton(R.string.cancel, new CancelClickListener(this))
				.create().show();
	}

	/**
	 * Presets the picker to the current date, not to a date already in the field. Calendar months
	 * are zero-based, which DateSetListener adjusts.
	 */
	final void showDatePicker() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(context, new DateSetListener(this), year, month, day)
				.show();
	}

	public View getView() {
		return rootView;
	}

	/**
	 * Returns this so calls can be chained; GONE also removes the action view from layout.
	 */
	public FormField setActionVisible(boolean visible) {
		actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public void setValue(CharSequence value) {
		valueView.setText(value);
	}

	/**
	 * clickArea is dereferenced only when a handler is chosen, and icon only for type 8. Layouts
	 * used with types 3, 6 or 7 therefore need the click-area id, and type 8 needs both ids. Type
	 * 8 also swaps the icon and sizes it to 20 by 20 pixels.
	 */
	protected void bindClickListener(String[] choices) {
		clickArea = rootView.findViewById(R.id.form_item_value_click);
		ImageView icon = (ImageView) rootView.findViewById(R.id.form_item_icon);
		View.OnClickListener clickListener = null;
		switch (type) {
		case 3: // date
			clickListener = new DatePickerOpener(this);
			break;
		case 6: // single choice
			clickListener = new SingleChoiceOpener(this, choices);
			break;
		case 7: // multiple choice
			clickListener = new MultiChoiceOpener(this, choices);
			break;
		case 8: // list
			icon.setImageResource(R.drawable.user);
			android.view.ViewGroup.LayoutParams params = icon.getLayoutParams();
			params.width = 20;
			params.height = 20;
			icon.setLayoutParams(params);
			clickListener = new ListDialogOpener(this, choices);
			break;
		default:
			break;
		}
		if (clickListener != null) {
			clickArea.setOnClickListener(clickListener);
		}

	}

	/**
	 * Returns a String copy of the text, so later edits to the view do not change it.
	 */
	public CharSequence getValue() {
		return valueView.getText().toString();
	}

	public FormItemConfig getConfig() {
		return config;
	}

	/**
	 * Checks run in order: required, then maximum length, then pattern. The first failure throws
	 * IllegalArgumentException with a localized message naming the label, so callers must catch it
	 * to report the error.
	 */
	public void validate() {
		String value = this.getValue().toString();
		if (TextUtils.isEmpty(value) && this.config.getRequired() == 1) {
			throw new IllegalArgumentException(MessageFormat.format(
					context.getString(R.string.required),
					new Object[] { this.config.getLabel() }));
		}
		// Length is enforced here only when maxLength is positive, unlike the input filter, which
		// uses 50 when it is 0.
		if (this.config.getMaxLength() > 0 && value.length() > this.config.getMaxLength()) {
			throw new IllegalArgumentException(
					MessageFormat.format(
							context.getString(R.string.over_maxlength),
							new Object[] { this.config.getLabel(),
									this.config.getMaxLength() + "" }));
		}
		// An empty value skips the pattern. Otherwise String.matches requires the pattern to match
		// the whole value, not just a part.
		if (!TextUtils.isEmpty(value)
				&& !TextUtils.isEmpty(this.config.getPattern())
				&& !value.matches(this.config.getPattern())) {
			throw new IllegalArgumentException(MessageFormat.format(
					context.getString(R.string.validate), new Object[] { this.config.getLabel() }));
		}

	}
}
