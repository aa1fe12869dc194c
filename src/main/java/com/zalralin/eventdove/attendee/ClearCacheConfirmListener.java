/*
 * Empties the image cache once the user confirms, then resets the size label shown on the settings
 * screen.
 */
package com.zalralin.eventdove.attendee;

import android.content.DialogInterface;

import com.zalralin.eventdove.ui.common.ImageCache;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    ClearCacheConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        ImageCache.clearCache();
        // The label is set to "0KB" directly rather than by measuring the folder again, the same
        // text initViews uses when sizing fails.
        fragment.cacheSizeText.setText("0KB");
        dialog.dismiss();
    }
}
