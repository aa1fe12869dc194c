/*
 * Sends one LinkedIn message with a fixed subject to a single receiver id through the activity's
 * apiClient; the blocking call runs on whatever thread runs this runnable.
 */
package com.zalralin.eventdove.ui;

import java.util.Arrays;

/**
 * Sends the LinkedIn message off the UI thread; the handler gets 1 when it is sent and 2 when not.
 */
class SendLinkedInMessageRunnable implements Runnable {

	final SendLinkedInMessagesActivity activity;
	final String receiverId;
	final String messageText;

	SendLinkedInMessageRunnable(SendLinkedInMessagesActivity activity, String receiverId, String messageText) {
		this.activity = activity;
		this.receiverId = receiverId;
		this.messageText = messageText;
	}

	@Override
	public void run() {
		try {
			activity.apiClient.sendMessage(Arrays.asList(receiverId), "好活动邀请您一起来参加", messageText);
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
