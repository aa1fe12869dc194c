/*
 * The host activity implements this so the fragment can report tab switches: tab 0 reports true,
 * tabs 1 and 2 report false.
 */
package com.zalralin.eventdove.attendee;

// 接口回调方法事件改变
 public interface ModeChangeListener {
		void onModeChanged(boolean isTwoDimensionMode);
	}
