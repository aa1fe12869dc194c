/*
 * Names each new thread ParallelTask with the next TaskManager.counter value, taken and
 * incremented under the TaskManager class lock.
 */
package com.zalralin.eventdove.task;

import java.util.concurrent.ThreadFactory;

/**
 * Names the parallel executor's worker threads.
 */
class ParallelExecutorHook implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        synchronized (TaskManager.class) {
            return new Thread(r, "ParallelTask #" + TaskManager.counter++);
        }
    }
}
