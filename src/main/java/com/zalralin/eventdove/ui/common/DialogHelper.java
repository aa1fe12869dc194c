/*
 * Wraps AlertDialog.Builder behind two shapes of dialog: a confirm dialog with positive and
 * negative buttons, and an alert with one button. The public forms that take a message resource id
 * resolve it with context.getString and pass the text to the private String forms, which do the
 * building. The showDialog overloads pick the confirm or the alert builder and pass the result
 * through show. Titles and button labels stay resource ids throughout.
 */
package com.zalralin.eventdove.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alert dialogs. The create forms return the dialog unshown; every
 * showDialog form shows it and returns it.
 */
public class DialogHelper {

	/**
	 * A dialog with a positive and a negative button.
	 */
	public static Dialog createConfirmDialog(Context context, int title, int message,
			int positiveText, DialogInterface.OnClickListener positiveListener,
			int negativeText, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		// Resolving the message here lets the resource form and the text form share one builder.
		return createConfirmDialog(context, title, context.getString(message), positiveText,
				positiveListener, negativeText, negativeListener, cancelListener);
	}

	private static Dialog createConfirmDialog(Context context, int title, String message,
			int positiveText, DialogInterface.OnClickListener positiveListener,
			int negativeText, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		// The cancel listener runs when the dialog is cancelled, for example by the back key, and
		// not when one of its buttons is pressed.
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener)
				.setOnCancelListener(cancelListener)
				.create();
	}

	/**
	 * A dialog with one button.
	 */
	public static Dialog createAlertDialog(Context context, int title, int message,
			int buttonText, DialogInterface.OnClickListener buttonListener,
			DialogInterface.OnCancelListener cancelListener) {
		return createAlertDialog(context, title, context.getString(message), buttonText,
				buttonListener, cancelListener);
	}

	private static Dialog createAlertDialog(Context context, int title, String message,
			int buttonText, DialogInterface.OnClickListener buttonListener,
			DialogInterface.OnCancelListener cancelListener) {
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonText, buttonListener)
				.setOnCancelListener(cancelListener)
				.create();
	}

	/**
	 * Eight parameters select the two-button dialog and six select the one-button dialog; the int
	 * or String type of the message then selects the resource form or the text form.
	 */
	public static Dialog showDialog(Context context, int title, int message,
			int positiveText, DialogInterface.OnClickListener positiveListener,
			int negativeText, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		return show(createConfirmDialog(context, title, message, positiveText, positiveListener,
				negativeText, negativeListener, cancelListener));
	}

	/**
	 * Takes ready text as the message, for messages built at run time.
	 */
	public static Dialog showDialog(Context context, int title, String message,
			int positiveText, DialogInterface.OnClickListener positiveListener,
			int negativeText, DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnCancelListener cancelListener) {
		return show(createConfirmDialog(context, title, message, positiveText, positiveListener,
				negativeText, negativeListener, cancelListener));
	}

	public static Dialog showDialog(Context context, int title, int message,
			int buttonText, DialogInterface.OnClickListener buttonListener,
			DialogInterface.OnCancelListener cancelListener) {
		return show(createAlertDialog(context, title, message, buttonText, buttonListener,
				cancelListener));
	}

	public static Dialog showDialog(Context context, int title, String message,
			int buttonText, DialogInterface.OnClickListener buttonListener,
			DialogInterface.OnCancelListener cancelListener) {
		return show(createAlertDialog(context, title, message, buttonText, buttonListener,
				cancelListener));
	}

	/**
	 * Returns the same dialog it shows, so callers can keep it and dismiss it later.
	 */
	private static Dialog show(Dialog dialog) {
		dialog.show();
		return dialog;
	}
}
