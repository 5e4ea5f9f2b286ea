/*
 * Runs tasks either on a fixed pool of four background threads or on the Android main thread. Disk
 * work goes straight to the pool, while main-thread work is posted through a Handler on the main
 * looper that is created on first use and then reused.
 */
package app.arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import bottomCardData.RestrictTo;
import bottomCardData.NonNull;
import bottomCardData.Nullable2;
import bottomCardData.RequiresApi;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class DefaultTaskExecutor extends ProspectDataSource {
  private final Object lock = new Object();

  private final ExecutorService diskIOExecutor;

  @Nullable2
  private volatile Handler mainHandler;

  public DefaultTaskExecutor() {
    // Each new pool thread gets the prefix plus a counter, giving arch_disk_io_0, arch_disk_io_1
    // and so on; the AtomicInteger keeps the numbers unique if threads are created concurrently.
    diskIOExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
      private final String THREAD_NAME_PREFIX = "arch_disk_io_";

      private final AtomicInteger threadCounter = new AtomicInteger(0);

      @Override
      public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName(THREAD_NAME_PREFIX + threadCounter.getAndIncrement());
        return t;
      }
    });
  }

  @RequiresApi(28)
  private static class Api28Helper {
    @NonNull
    public static Handler createAsyncHandler(@NonNull Looper looper) {
      return Handler.createAsync(looper);
    }
  }

  @NonNull
  private static Handler createMainHandler(@NonNull Looper looper) {
    // On API 28 and later the handler is asynchronous, so its posted messages are not held back by
    // synchronous barriers in the main looper.
    if (Build.VERSION.SDK_INT >= 28) {
      return Api28Helper.createAsyncHandler(looper);
    }
    return new Handler(looper);
  }

  @Override
  public void executeOnDiskIO(@NonNull Runnable runnable) {
    diskIOExecutor.execute(runnable);
  }

  @Override
  public boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  @Override
  public void postToMainThread(@NonNull Runnable runnable) {
    // Double-checked locking: the volatile read skips the lock once the handler exists, and the
    // recheck inside the lock means only one handler is created when several threads post at the
    // same time.
    if (mainHandler == null) {
      synchronized (lock) {
        if (mainHandler == null) {
          mainHandler = createMainHandler(Looper.getMainLooper());
        }
      }
    }
    //noinspection ConstantConditions
    mainHandler.post(runnable);
  }
}
