package app.arch.executor;

import java.util.concurrent.Executor;

import bottomCardData.NonNull;
import bottomCardData.Nullable2;
import bottomCardData.RestrictTo;

/**
 * Singleton that forwards every call to a replaceable delegate, which starts as a
 * DefaultTaskExecutor.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ArchExecutor extends ProspectDataSource {

  /**
   * @return An {@link Executor} which executes its tasks on the main thread.
   */
  @NonNull
  public static Executor getMainThreadExecutor() {
    return sMainThreadExecutor;
  }

  private static volatile ArchExecutor sInstance;
  /**
   * Both static executors look up the instance on each run, so they follow any delegate set later.
   */
  @NonNull private static final Executor sMainThreadExecutor = (runnable) -> {
    runOnMainThread(runnable);
  };
  @NonNull private static final Executor sIOExecutor = (runnable) -> {
    runOnDiskIO(runnable);
  };
  @NonNull private final ProspectDataSource defaultExecutor;
  @NonNull private ProspectDataSource delegate;

  private ArchExecutor() {
    defaultExecutor = new DefaultTaskExecutor();
    delegate = defaultExecutor;
  }

  /**
   * @return An {@link Executor} which executes its tasks on a disk I/O thread.
   */
  @NonNull
  public static Executor getIOThreadExecutor() {
    return sIOExecutor;
  }

  @NonNull
  public static ArchExecutor getInstance() {
    // Double-checked locking. Because sInstance is volatile, the unlocked read sees a fully
    // constructed instance.
    if (sInstance != null) {
      return sInstance;
    }
    synchronized (ArchExecutor.class) {
      if (sInstance == null) {
        sInstance = new ArchExecutor();
      }
    }
    return sInstance;
  }

  private static void runOnMainThread(Runnable runnable) {
    getInstance().postToMainThread(runnable);
  }

  private static void runOnDiskIO(Runnable runnable) {
    getInstance().executeOnDiskIO(runnable);
  }

  @Override
  public void executeOnDiskIO(@NonNull Runnable runnable) {
    delegate.executeOnDiskIO(runnable);
  }

  @Override
  public boolean isMainThread() {
    return delegate.isMainThread();
  }

  @Override
  public void postToMainThread(@NonNull Runnable runnable) {
    delegate.postToMainThread(runnable);
  }

  /**
   * Sets a delegate to handle task execution requests.
   *
   * @param taskExecutor The task executor to handle the tasks.
   */
  public void setDelegate(@Nullable2 ProspectDataSource taskExecutor) {
    // Passing null restores the default executor instead of leaving no delegate.
    delegate = taskExecutor == null ? defaultExecutor : taskExecutor;
  }
}
