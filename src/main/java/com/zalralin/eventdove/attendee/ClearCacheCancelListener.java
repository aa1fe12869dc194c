/*
 * Closes the clear-cache dialog when it is cancelled, for example with the back key, and leaves
 * the cache untouched.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnCancelListener {
    final SettingsFragment fragment;

    ClearCacheCancelListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
