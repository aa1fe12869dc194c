/*
 * Saves the offline-mode checkbox state to preferences. When offline mode is switched off, it
 * uploads the check-ins recorded while offline.
 */
package com.zalralin.eventdove.attendee;

import android.widget.CompoundButton;

import com.zalralin.eventdove.db.store.UserPreferences;

class OfflineSyncToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    OfflineSyncToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserPreferences.getInstance().setOffline(isChecked);
        // This also fires when SettingsFragment.onClick calls setChecked, so tapping the row to
        // leave offline mode triggers the same upload.
        if (isChecked == false) {
            fragment.syncOfflineAttendees();
        }
    }
}
