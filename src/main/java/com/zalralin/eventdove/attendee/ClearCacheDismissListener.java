/*
 * Handles the negative button of the clear-cache dialog by only closing it, so the cache and its
 * size label stay as they were.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

class ClearCacheDismissListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    ClearCacheDismissListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
