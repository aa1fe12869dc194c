/*
 * Handles a tap on an attendee row, either opening the detail screen or updating the adapter's
 * shared expanded and selected arrays. With selectionMode 0 it tracks a single expanded row
 * through pendingPosition. In any other mode it toggles the tapped row's selection, syncs the
 * checkbox and recounts pendingCount. Every path ends with notifyDataSetChanged so the list
 * redraws from the changed arrays.
 */
package com.zalralin.eventdove.adapter;

import android.os.Bundle;
import android.view.View;

import com.zalralin.eventdove.bean.AttendeeBean;
import com.zalralin.eventdove.ui.EventAttendeeDetailActivity;
import com.zalralin.eventdove.util.ActivityNavigator;

class AttendeeRowClickListener implements View.OnClickListener {
    final AttendeeAdapter adapter;
    final AttendeeBean attendee;
    final int position;
    final AttendeeViewHolder holder;

    AttendeeRowClickListener(AttendeeAdapter adapter, AttendeeBean attendee, int position, AttendeeViewHolder holder) {
        this.adapter = adapter;
        this.attendee = attendee;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The detail screen opens only when both modes are 0, and the expand logic below still
        // runs in that case.
        if (adapter.selectionMode == 0 && adapter.listMode == 0) {
            Bundle data = new Bundle();
            data.putSerializable("attendee", attendee);
            data.putInt("type", 0);
            data.putString("eventId", adapter.eventId);
            ActivityNavigator.startActivity(adapter.activity, EventAttendeeDetailActivity.class, data);
        }
        if (adapter.selectionMode == 0) {
            // Example: with row 2 expanded (pendingPosition 2), a tap on row 5 collapses row 2 and
            // expands row 5, and a second tap on row 5 toggles it closed. A negative
            // pendingPosition expands only the tapped row.
            if (adapter.pendingPosition >= 0) {
                if (adapter.pendingPosition != position) {
                    adapter.expanded[adapter.pendingPosition] = false;
                    adapter.expanded[position] = true;
                } else {
                    adapter.expanded[adapter.pendingPosition] = (!adapter.expanded[adapter.pendingPosition]);
                }
            } else {
                adapter.expanded[position] = true;
            }
            adapter.pendingPosition = position;

        } else {
            if (position >= 0) {
                adapter.selected[position] = (!adapter.selected[position]);
            }
            holder.checkBox.setChecked(adapter.selected[position] ? true : false);
            // The count is rebuilt over every entry of selected rather than adjusted by one, so it
            // always equals the number of true entries.
            adapter.pendingCount = 0;
            for (boolean box : adapter.selected) {
                if (box) {
                    adapter.pendingCount++;
                }
            }
            adapter.pendingPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
