/*
 * Pairs a form item's settings with its input type code, which a form uses to pick the kind of
 * input to show.
 */
package com.zalralin.eventdove.widget.form;

/**
 * One item of a ticket apply form: its settings and its input type (0 text area, 1 text, 2 list,
 * 3 single choice, 4 multiple choice, 5 date).
 */
public interface FormItem extends FormItemConfig {

	int getType();
}
