/*
 * Outcome hooks for TaskManager jobs, called on the pool's worker thread rather than the thread
 * that submitted the job.
 */
package com.zalralin.eventdove.task;

/**
 * 自定义回调
 */
public interface TaskCallback {
    void onSuccess();
    void onFailed();
}
