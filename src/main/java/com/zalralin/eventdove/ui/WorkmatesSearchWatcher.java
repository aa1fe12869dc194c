/*
 * Refilters the worker list each time the search text changes to a different value.
 */
package com.zalralin.eventdove.ui;

import android.text.Editable;
import android.text.TextWatcher;

class WorkmatesSearchWatcher implements TextWatcher {
    String beforeText, afterText;

    final WorkmatesActivity activity;

    WorkmatesSearchWatcher(WorkmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Takes a snapshot of the text before the edit, compared below with the text after it.
        beforeText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterText = s.toString();

        // Edits that leave the text the same, such as replacing a letter with itself, skip the
        // filter.
        if (!beforeText.equals(afterText)) {
            activity.filterWorkers();
        }
    }
}
