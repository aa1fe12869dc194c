/*
 * Singleton that hands ApiTask jobs to two static thread pools: one worker for ordered serial work
 * and ten workers for parallel work. Each call wraps the job and its callback in a SerialTask or
 * ParallelTask before submitting it.
 */
package com.zalralin.eventdove.task;

import com.zalralin.eventdove.api.ApiTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务管理类
 */
public class TaskManager {

    final static String TAG = "MeetHub:" + TaskManager.class.getSimpleName();

    static int counter = 0;

    private static TaskManager instance;

    /**
     * One core thread, a maximum of one and an unbounded queue mean jobs wait and then run
     * strictly one after another in submission order.
     */
    private static final ThreadPoolExecutor serialExecutor = new ThreadPoolExecutor(1,
            1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new SerialExecutorHook());

    /**
     * Ten fixed threads with an unbounded queue, so an eleventh simultaneous job waits in the
     * queue; the queue never fills, so the pool never grows past its core size.
     */
    private static final ThreadPoolExecutor parallelExecutor = new ThreadPoolExecutor(10,
            10, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ParallelExecutorHook());


    private TaskManager() {

    }

    /**
     * Lazily creates the instance without synchronization; because the pools are static, every
     * instance shares them anyway.
     */
    public static TaskManager getInstance() {
        if (instance == null)
            instance = new TaskManager();
        return instance;
    }

    public void runSerial(ApiTask api, TaskCallback callback) {
        SerialTask t = new SerialTask(this, api, callback);
        serialExecutor.execute(t);
    }

    public void runParallel(ApiTask api, TaskCallback callback) {
        ParallelTask t = new ParallelTask(this, api, callback);
        parallelExecutor.execute(t);
    }
}
