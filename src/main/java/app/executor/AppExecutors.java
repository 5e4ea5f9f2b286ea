/*
 * Provides one shared pair of executors: a cached thread pool for background work, and an executor
 * that posts each task to the main looper so it runs on the main thread. getInstance creates the
 * single instance lazily with double-checked locking.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's two executors: one that runs work off the main thread and one that posts to it.
 */
public class AppExecutors {

    /**
     * Being volatile lets the unlocked null check in getInstance see a fully built instance.
     */
    private static volatile AppExecutors instance;

    private final ExecutorService background = Executors.newCachedThreadPool();
    private final Executor mainThread = new MainThreadExecutor();

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    /**
     * Returns the same pool as backgroundExecutor.
     */
    public Executor background() {
        return background;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
