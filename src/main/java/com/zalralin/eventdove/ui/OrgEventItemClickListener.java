/*
 * Maps a tapped row of OrgEventDialog's list to an event id through the array it was given, writes
 * that id into the dialog's activity and closes the dialog.
 */
package com.zalralin.eventdove.ui;

import android.view.View;
import android.widget.AdapterView;

class OrgEventItemClickListener implements AdapterView.OnItemClickListener {
	final OrgEventDialog dialog;
	final String[] ids;

	OrgEventItemClickListener(OrgEventDialog dialog, String[] eventIds) {
		this.dialog = dialog;
		// Indexed by list position, so ids must be in the same order as the dialog's rows.
		this.ids = eventIds;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sets both ids to the chosen event; only mode 0 runs checkInBarcode, other modes just close.
		dialog.activity.eventId = ids[position];
		dialog.activity.extraEventId=dialog.activity.eventId;
		if (dialog.mode == 0) {
			dialog.activity.checkInBarcode();
		} 
		dialog.dismiss();

	}
}
