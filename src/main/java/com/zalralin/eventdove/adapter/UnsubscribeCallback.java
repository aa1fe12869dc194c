/*
 * Logs the unsubscribe result, then reaches the adapter's Handler through the parent click
 * listener: it sends empty message 2 on success and 3 on failure, leaving the reaction to whoever
 * owns that Handler.
 */
package com.zalralin.eventdove.adapter;

import com.zalralin.eventdove.task.TaskCallback;
import com.zalralin.eventdove.util.LogFileWriter;

class UnsubscribeCallback implements TaskCallback{

	final UnsubscribeClickListener parent;
	
	UnsubscribeCallback(UnsubscribeClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onSuccess() {
		LogFileWriter.getInstance(SubscribeListAdapter.TAG).writeRecord("取消成功");
		parent.adapter.handler.sendEmptyMessage(2);
	}

	@Override
	public void onFailed() {
		LogFileWriter.getInstance(SubscribeListAdapter.TAG).writeRecord("取消失败");
		parent.adapter.handler.sendEmptyMessage(3);
	}

}
