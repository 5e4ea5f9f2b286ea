/*
 * Hands out three shared executors: a pool of four threads for background work, a single-thread
 * executor for response work, and an executor for the main thread. The singleton is built lazily
 * with double-checked locking, and its constructor fills the static executor fields. The
 * background and response getters create a new executor if shutDownBackgroundTasks has shut the
 * old one down. For that reason callers should fetch the executor each time instead of keeping a
 * reference.
 */
package com.pelvivio.chat.models.thread;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ExecutorSupplier {


    /**
     * Wraps each task in a second Runnable and starts it on a plain new Thread, with no name,
     * priority or daemon flag set.
     */
    private ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable runnable) {
            Runnable runnable1 = new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            };
            return new Thread(runnable1);
        }
    };

    private static ExecutorService mForBackgroundTasks;

    private static ExecutorService mForResponseTasks;

    private static Executor mMainThreadExecutor;

    /**
     * Volatile is required for the double-checked locking in getInstance, so no thread can see a
     * half-built instance.
     */
    private static volatile ExecutorSupplier sInstance;

    private ExecutorSupplier() {


        mForBackgroundTasks = Executors.newFixedThreadPool(4);

        mForResponseTasks = Executors.newSingleThreadExecutor(threadFactory);

        mMainThreadExecutor = new MainThreadExecutor();
    }

    public static ExecutorSupplier getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorSupplier.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorSupplier();
                }
            }
        }
        return sInstance;
    }


    /**
     * Synchronized so that two callers who arrive after a shutdown cannot each create a
     * replacement pool of four threads.
     */
    public synchronized ExecutorService forBackgroundTasks() {
        if (mForBackgroundTasks.isShutdown()) {
            mForBackgroundTasks = Executors.newFixedThreadPool(4);
        }
        return mForBackgroundTasks;
    }

    public synchronized ExecutorService forResponseTasks() {
        if (mForResponseTasks.isShutdown()) {
           mForResponseTasks = Executors.newSingleThreadExecutor(threadFactory);
        }
        return mForResponseTasks;
    }

    public Executor forMainThreadTasks() {
        return mMainThreadExecutor;
    }

    /**
     * With a null callback nothing is queued. Otherwise the completion runs later on the
     * main-thread executor, not on the caller's thread.
     */
    public void responseInMainThread(final Callback callback, final boolean success, final ACError error) {
        if(callback != null){
            mMainThreadExecutor.execute(() -> {
                callback.completion(success, error);
            });
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, and the main-thread executor is
     * left as it is. The next forBackgroundTasks or forResponseTasks call creates a fresh
     * executor.
     */
    public void shutDownBackgroundTasks(){
        mForBackgroundTasks.shutdownNow();
        mForResponseTasks.shutdownNow();
    }

}
