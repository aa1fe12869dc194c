/*
 * Turns sync progress and failure messages into updates on the sync screen. Message 5 updates one
 * row's progress and scrolls to it. At 100 percent it either starts the next event of a batch or,
 * once the batch index has reached the event count, ends the batch. Ending the batch unlocks the
 * rows, stores the sync time and shows a summary dialog wired to DismissClickListener,
 * FinishOnOkClickListener and DismissCancelListener.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.ui.common.DialogHelper;
import com.zalralin.eventdove.ui.common.EventDoveApp;
import com.zalralin.eventdove.util.CommonUtil;

class SyncAttendeesHandler extends Handler {
    final SyncAttendeesActivity activity;

    SyncAttendeesHandler(SyncAttendeesActivity activity) {
        this.activity = activity;
    }

    /**
     * what 1 (a failed sync) shows a load-failed toast and lets rows be tapped again. what 5
     * carries the progress percent in arg1 and the list position in arg2.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.activity.attendeeAdapter.setSelectionMode(0);
                Toast.makeText(this.activity, this.activity.getString(R.string.load_data_failed), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                this.activity.attendeeAdapter.setItemProgress(msg.arg1, msg.arg2);
                // Scrolling to arg2 keeps the row currently syncing in view.
                this.activity.attendeeListView.setSelection(msg.arg2);
                // Example with 3 events: syncIndex 2 at 100 percent calls syncNext, while
                // syncIndex 3 falls to the next branch and ends the batch. A single-row sync with
                // syncIndex 0 matches neither branch.
                if (msg.arg1 == 100 && this.activity.syncIndex > 0 && this.activity.syncIndex < this.activity.events.size()) {
                    this.activity.syncNext();
                    return;
                } else if (msg.arg1 == 100 && this.activity.syncIndex >= this.activity.events.size()) {
                    this.activity.attendeeAdapter.setSelectionMode(0);
                    // This stored time is what SyncClickListener checks before allowing another
                    // batch sync.
                    EventDoveApp.getInstance().setLastSyncTime(CommonUtil.currentChineseDateTime());
                    activity.showMessage("同步完成!");
                    DialogHelper.createConfirmDialog(activity, R.string.sync_success, R.string.msg_sync_summary, R.string.back, new DismissClickListener(this), R.string.restart, new FinishOnOkClickListener(this), new DismissCancelListener(this)).show();
                    return;
                } else return;
            default:
                return;
        }
    }
}
