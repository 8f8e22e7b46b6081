/*
 * Holds a lazily created shared thread pool for background work and a bridge to the main thread
 * through MainThreadImpl. Tasks go to a bounded pool first. When that pool and its four-slot queue
 * are full, the rejection handler passes them to a backup pool that is built on first need and has
 * an unbounded queue, so saturated tasks still run. shutdown and shutdownNow stop the pool and
 * clear the singleton, so the next getInstance builds a fresh one.
 */
package com.calmeno.zqcf.poolexecutor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolExecutorManager {

    private static volatile ThreadPoolExecutorManager mInstance;
    private ThreadPoolExecutor executor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 CPUs the core size is max(2, min(7, 4)) = 4 and the maximum is 17; with 1 CPU the
     * core size is 2 and the maximum is 3.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 60;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        // Both pools share this factory, so thread numbers keep counting across them.
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolExecutorManager #" + mCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);

    private ThreadPoolExecutorManager() {
        init();
    }

    /**
     * 单例模式
     */
    public synchronized static ThreadPoolExecutorManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadPoolExecutorManager.class) {
                if (mInstance == null)
                    mInstance = new ThreadPoolExecutorManager();
            }
        }
        return mInstance;
    }

    private void init() {
        //init Executor
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(4), sThreadFactory);
        // Once the core threads are busy, tasks fill the four-slot queue, then extra threads start
        // up to the maximum, and only after that do tasks reach sRunOnSerialPolicy.
        executor.setRejectedExecutionHandler(sRunOnSerialPolicy);
        // Idle core threads also end after 60 seconds, so the pool can shrink to no threads at
        // all.
        executor.allowCoreThreadTimeOut(true);
    }

    public Future addFuture(Runnable runnable) {
        // A null runnable or a missing executor gives null instead of a Future.
        if (executor != null && runnable != null)
            return executor.submit(runnable);
        else
            return null;
    }

    public void addRunnable(Runnable runnable) {
        if (executor != null && runnable != null)
            executor.execute(runnable);
    }

    public void mainRunnable(Runnable runnable) {
        getMainThread().post(runnable);
    }

    public MainThreadImpl getMainThread() {
        return MainThreadImpl.getMainThread();
    }

    private static final int BACKUP_POOL_SIZE = 5;
    private static LinkedBlockingQueue<Runnable> sBackupExecutorQueue;
    private static ThreadPoolExecutor sBackupExecutor;

    private static final RejectedExecutionHandler sRunOnSerialPolicy = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            // Locks the handler object so that rejections arriving at the same time build only one
            // backup pool of five threads.
            synchronized (this) {
                if (sBackupExecutor == null) {
                    sBackupExecutorQueue = new LinkedBlockingQueue<Runnable>();
                    sBackupExecutor = new ThreadPoolExecutor(
                            BACKUP_POOL_SIZE, BACKUP_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                            sBackupExecutorQueue, sThreadFactory);
                    sBackupExecutor.allowCoreThreadTimeOut(true);
                }
            }
            sBackupExecutor.execute(r);
        }
    };

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
        mInstance = null;
    }

    public void shutdownNow() {
        if (executor != null) {
            executor.shutdownNow();
        }
        mInstance = null;
    }
}
