/*
 * Turns check-in results posted to the adapter's handler into feedback on the adapter's activity.
 * A reply with status 0 flips the check-in state of the row in arg1 through
 * AttendeeAdapter.toggleCheckIn. Statuses 1 to 3 each open a one-button info dialog with their own
 * message, and a failed request shows a short timeout toast.
 */
package com.zalralin.eventdove.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.common.DialogHelper;

class ActionResultHandler extends Handler {
    final AttendeeAdapter adapter;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it, so messages are handled on that thread.
     */
    ActionResultHandler(AttendeeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // what 2: check-in request answered, arg2 holds the server status (0 = ok); what 3: request failed
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2:
            if (msg.arg2 == 0) {
                adapter.toggleCheckIn(msg.arg1);
            } else {
                // A status outside 0 to 3 matches no case, so no dialog or toast appears and the
                // row stays as it was.
                switch (msg.arg2) {
                case 1:
                    DialogHelper.showDialog(adapter.activity, R.string.dialog_info, R.string.eventdove_server_internal_errors, R.string.dialog_confirm, null, null);
                    break;
                case 2:
                    DialogHelper.showDialog(adapter.activity, R.string.dialog_info, R.string.eventdove_server_returned_exception, R.string.dialog_confirm, null, null);
                    break;
                case 3:
                    DialogHelper.showDialog(adapter.activity, R.string.dialog_info, R.string.barcode_does_not_match, R.string.dialog_confirm, null, null);
                    break;
                }

            }
            break;
        case 3:
            // A what 3 message carries no position, so only a generic toast appears and no row
            // changes.
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.time_out_error), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
