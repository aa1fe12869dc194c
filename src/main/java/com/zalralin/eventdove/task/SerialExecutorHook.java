/*
 * Names each new thread SerialTask plus the next TaskManager.counter value; locking on
 * TaskManager.class shares one number sequence with ParallelExecutorHook.
 */
package com.zalralin.eventdove.task;

import java.util.concurrent.ThreadFactory;

/**
 * Names the serial executor's worker thread.
 */
class SerialExecutorHook implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        synchronized (TaskManager.class) {
            return new Thread(r, "SerialTask #" + TaskManager.counter++);
        }
    }
}
