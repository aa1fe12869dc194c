/*
 * Shows loaded workers on the UI thread: code 1 binds or refreshes the list, and code 2 reports a
 * load failure.
 */
package com.zalralin.eventdove.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.WorkerBean;

import java.util.ArrayList;

class WorkmatesHandler extends Handler {
    final WorkmatesActivity activity;

    WorkmatesHandler(WorkmatesActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A null or empty list only shows the not-found toast, and any existing adapter
                // keeps showing its previous workers.
                if (activity.workers == null || activity.workers.size() == 0) {
                    Toast.makeText(activity,
                            activity.getString(R.string.workmates_not_found_message), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The first result creates and attaches the adapter. Later results swap its
                    // list and notify it, so the same adapter redraws.
                    if (activity.adapter == null) {
                        activity.adapter = new WorkmatesAdapter(activity,
                                activity, activity.workers);

                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.setWorkers(activity.workers);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                // A failed first load installs an empty list and adapter so the list view has one;
                // a list that is already bound keeps its rows.
                if (activity.adapter == null) {
                    activity.workers = new ArrayList<WorkerBean>();

                    activity.adapter = new WorkmatesAdapter(activity, activity, activity.workers);

                    activity.listView.setAdapter(activity.adapter);
                }

                Toast.makeText(activity, R.string.login_failed_message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
