package liveevent;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.LifecycleProvider;
import app.base.MutableLiveValue;
import app.base.ValueObserver;

import bottomCardData.MainThread;
import bottomCardData.NonNull;
import bottomCardData.Nullable2;

public class SingleLiveEvent<T> extends MutableLiveValue<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by setValue and cleared by the first wrapper that delivers; dispatches while it is clear
     * are dropped.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe( @NonNull LifecycleProvider owner, @NonNull final ValueObserver<? super T> observer) {

        if (hasObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrap the observer so it only fires for a pending value
        super.observe(owner, new ValueObserver<T>() {
            @Override
            public void onChanged(@Nullable2 T t) {
                // Per value, only the first wrapped observer to win this flag is called.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable2 T t) {
        // Set before dispatch so the wrapper sees the value as pending.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Emits a null value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
