/*
 * Keeps one presenter per class for each activity, in a static weakly keyed map from activity to
 * holder. of() finds or makes the holder and, the first time, registers a lifecycle watcher for
 * that activity. create() builds a presenter through its no-argument constructor by reflection and
 * caches it. When the watched activity is destroyed, the watcher unregisters itself, removes the
 * holder and destroys its presenters.
 */
package arch.anmobile.mvp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The presenters of one activity, written from its callers: of(activity).create(cls) gives the
 * activity's presenter of that class, built (and told onCreated) on first use; all of them are told
 * onDestroy and dropped when the activity is destroyed.
 */
public final class ActivityMvp {

    /**
     * Guarded by the class lock: of() takes it as a static synchronized method, and the watcher
     * takes it explicitly.
     */
    private static final Map<Activity, ActivityMvp> holders = new WeakHashMap<>();

    private final Map<Class<?>, Presenter<?>> presenters = new HashMap<>();

    private ActivityMvp() {
    }

    public static synchronized ActivityMvp of(Activity activity) {
        ActivityMvp holder = holders.get(activity);
        if (holder == null) {
            holder = new ActivityMvp();
            holders.put(activity, holder);
            // Only a new holder registers a watcher, so each activity gets exactly one.
            activity.getApplication().registerActivityLifecycleCallbacks(new DestroyWatcher(activity));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public synchronized <P extends Presenter<?>> P create(Class<P> cls) {
        Presenter<?> presenter = presenters.get(cls);
        if (presenter == null) {
            try {
                presenter = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible constructor, or one that throws, surfaces as an
                // unchecked RuntimeException.
                throw new RuntimeException("Unable to create instance of " + cls, e);
            }
            // The presenter is stored before onCreated runs, and the lock is reentrant. So a
            // create(cls) from inside onCreated on the same thread returns this instance instead
            // of building a second one.
            presenters.put(cls, presenter);
            presenter.onCreated();
        }
        return (P) presenter;
    }

    private synchronized void destroyAll() {
        for (Presenter<?> presenter : presenters.values()) {
            presenter.destroy();
        }
        presenters.clear();
    }

    private static final class DestroyWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;

        DestroyWatcher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            // The callback hears every activity of the application, so it ignores all but its own.
            if (destroyed != activity) return;
            destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
            ActivityMvp holder;
            // Removal happens under the class lock; destroyAll then runs under the holder's own
            // lock, outside the class lock.
            synchronized (ActivityMvp.class) {
                holder = holders.remove(destroyed);
            }
            if (holder != null) holder.destroyAll();
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    }
}
