/*
 * Handles a tap on an event row in the sync list. Unless a batch sync is running (selection mode
 * 1), it moves or toggles which row shows progress and then starts syncing that single event.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

import com.zalralin.eventdove.bean.MiniEvent;

class EventItemClickListener implements View.OnClickListener {
	final SyncEventListAdapter adapter;
	final int position;
	final MiniEvent event;
	final int itemIndex;

	EventItemClickListener(SyncEventListAdapter adapter, int pos,
			MiniEvent event, int itemPosition) {
		this.adapter = adapter;
		this.position = pos;
		this.event = event;
		this.itemIndex = itemPosition;
	}

	@Override
	public void onClick(View v) {
		// Mode 1 is set by the sync-all button, so row taps are ignored until the handler sets
		// mode 0 again on completion or failure.
		if (this.adapter.selectionMode != 1) {
			// Resetting to 0 before syncAttendees runs matters because the handler only chains to
			// the next event when syncIndex is above 0.
			this.adapter.activity.syncIndex = 0;
			if (this.adapter.selectedPosition >= 0) {
				// Tapping another row moves the progress display there. Tapping the same row
				// toggles it: with row 2 selected, tapping 2 hides it, and tapping 2 again shows
				// it.
				if (this.adapter.selectedPosition != this.position) {
					this.adapter.progressVisible[this.adapter.selectedPosition] = false;
					this.adapter.progressVisible[this.position] = true;
				} else {
					this.adapter.progressVisible[this.adapter.selectedPosition] = !this.adapter.progressVisible[this.adapter.selectedPosition];
				}
			} else {
				this.adapter.progressVisible[this.position] = true;
			}
			this.adapter.selectedPosition = this.position;
			this.adapter.activity.syncAttendees(this.event,
					this.itemIndex);
		}
	}
}
