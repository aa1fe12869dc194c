package com.zalralin.eventdove.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Finishes the activity on a rightward swipe while the event title is shown. Returning false lets
 * the view handle the touch as well.
 */
class EventDetailSwipeListener implements View.OnTouchListener {

    final JoinedEventDetailActivity activity;

    EventDetailSwipeListener(JoinedEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: // remember where the gesture started

                // Only the first move of a gesture records the start point, because 0 means unset;
                // lifting the finger unsets it. A start at x exactly 0 is recorded again on the next
                // move.
                if (activity.scrollOffset[0] == 0) {
                    activity.scrollOffset[0] = event.getX();
                    activity.scrollOffset[1] = event.getY();
                }

                break;
            case MotionEvent.ACTION_UP:
                activity.touchStart[0] = event.getX();
                activity.touchStart[1] = event.getY();
                // A swipe counts when it moves more than 15 px right and less than 150 px up or
                // down. For example, (20,100) to (60,130) counts.
                if ((double) activity.touchStart[0] - activity.scrollOffset[0] > 15
                    && (double) activity.touchStart[1] - activity.scrollOffset[1] < 150
                    && (double) activity.touchStart[1] - activity.scrollOffset[1] > -150) {
                    if (activity.isEventTitle) {
                        activity.finish();
                    }
                }
                activity.scrollOffset[0] = 0;
                activity.scrollOffset[1] = 0;
        }
        return false;
    }

}
