/*
 * Detects a rightward swipe on the event detail screen and closes it. Move events record the first
 * touch point in the activity's shared downPoint array, and up events record upPoint. The
 * difference between the two points decides whether to finish. The listener always returns false,
 * so the view still handles each touch itself.
 */
package com.zalralin.eventdove.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zalralin.eventdove.util.LogFileWriter;

class OrganizedEventDetailTouchListener implements View.OnTouchListener {

    final OrganizedEventDetailActivity activity;

    OrganizedEventDetailTouchListener(OrganizedEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A zero x coordinate counts as unset, so only the first move after that is kept
                // as the start point.
                if (activity.downPoint[0] == 0) {
                    activity.downPoint[0] = event.getX();
                    activity.downPoint[1] = event.getY();
                }

                LogFileWriter.getInstance(OrganizedEventDetailActivity.TAG)
                        .writeRecord("FF ACTION_MOVE....X:" + activity.downPoint[0] + "Y:" + activity.downPoint[1]);
                break;
            case MotionEvent.ACTION_UP:
                activity.upPoint[0] = event.getX();
                activity.upPoint[1] = event.getY();

                LogFileWriter.getInstance(OrganizedEventDetailActivity.TAG)
                        .writeRecord("FF ACTION_UP....X:" + activity.upPoint[0] + "Y:" +
                                activity.upPoint[1]);
                LogFileWriter.getInstance(OrganizedEventDetailActivity.TAG).writeRecord("                " + activity.downPoint[0] +
                        "______" + activity.downPoint[1]);

                // The swipe must move more than 15 pixels right and drift less than 150 pixels up
                // or down. For example, down (10,200) and up (40,260) give dx 30 and dy 60, which
                // passes.
                if ((activity.upPoint[0] - activity.downPoint[0] > 15) &&
                        (activity.upPoint[1] - activity.downPoint[1] < 150) &&
                        ((activity.upPoint[1] - activity.downPoint[1]) > -150)) {
                    LogFileWriter.getInstance(OrganizedEventDetailActivity.TAG)
                            .writeRecord("FF ACTION_FINISH");

                    if (activity.scrollable) {// 当可以响应finish方法时，才执行finish的方法
                        activity.finish();
                    }
                }

                break;
            default:
                break;
        }

        return false;
    }
}
