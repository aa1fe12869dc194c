/*
 * Read-only contract for one form field. It holds no state of its own: each getter reports one
 * setting that a form row needs in order to check a value and submit it under the right key.
 */
package com.zalralin.eventdove.widget.form;

/**
 * What a form row (ui.dialog.FormField) reads from its field: required flag, label, length limit,
 * pattern, options and the key its value is submitted under.
 */
public interface FormItemConfig {

	/**
	 * 1 when a value is required.
	 */
	int getRequired();

	String getLabel();

	/**
	 * 0 for no limit.
	 */
	int getMaxLength();

	/**
	 * The regular expression the whole value must match; empty for none.
	 */
	String getPattern();

	/**
	 * The choices, comma-separated.
	 */
	String getOptions();

	/**
	 * The name the value is submitted under.
	 */
	String getKey();
}
