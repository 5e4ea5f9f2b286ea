package app.presenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.mvp.PresenterRegistry;
import app.mvp.ViewPresenter;

/**
 * Gives an activity the ViewPresenter keyed by its class (written from its caller,
 * PresenterProvider): once bound, the activity's presenter starts with the activity, loses its
 * view when the activity is destroyed, and is destroyed with it when the activity finishes.
 */
public class PresenterContainerProvider {
    public static ViewPresenter getViewPresenter(final Activity activity) {
        return new ViewPresenter(PresenterRegistry.keyOf(activity)) {
            private Application.ActivityLifecycleCallbacks callbacks;

            @Override
            public void bind(final PresenterRegistry registry) {
                unbind();
                callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityCreated(Activity a, Bundle state) { }
                    @Override public void onActivityStarted(Activity a) {
                        if (a == activity) registry.start(getKey());
                    }
                    @Override public void onActivityResumed(Activity a) { }
                    @Override public void onActivityPaused(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
                    @Override public void onActivityDestroyed(Activity a) {
                        if (a != activity) return;
                        if (a.isFinishing()) registry.destroy(getKey());
                        else registry.clearView(getKey());
                    }
                };
                activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }

            @Override
            public void unbind() {
                if (callbacks != null) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                    callbacks = null;
                }
            }
        };
    }
}
