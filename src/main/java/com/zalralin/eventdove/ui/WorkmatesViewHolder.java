/*
 * Holds the name, duty and telephone views and the two button images of one worker row, looked up
 * once when the row is inflated.
 */
package com.zalralin.eventdove.ui;

import android.widget.ImageView;
import android.widget.TextView;

class WorkmatesViewHolder {
    final WorkmatesAdapter adapter;

    TextView nameView;
    TextView dutyView;
    TextView telephoneView;
    ImageView smsButton;
    ImageView callButton;

    WorkmatesViewHolder(WorkmatesAdapter adapter) {
        this.adapter = adapter;
    }
}
