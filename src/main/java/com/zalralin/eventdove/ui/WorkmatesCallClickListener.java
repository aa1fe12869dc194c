/*
 * Call button listener for one worker row. A click passes the telephone number of the worker
 * captured at bind time to the activity's callPhone.
 */
package com.zalralin.eventdove.ui;

import android.view.View;

import com.zalralin.eventdove.bean.WorkerBean;

class WorkmatesCallClickListener implements View.OnClickListener {
    final WorkmatesAdapter adapter;

    final WorkerBean worker;

    WorkmatesCallClickListener(WorkmatesAdapter adapter, WorkerBean worker) {
        this.adapter = adapter;
        this.worker = worker;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.callPhone(worker.getTelephone());
    }
}
