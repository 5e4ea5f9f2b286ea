/*
 * Delivers each value set here to only one observer callback. setValue raises a shared pending
 * flag, and the wrapper that observe registers forwards a change only if it can atomically clear
 * that flag. With several observers, the first wrapper to run consumes the flag and the rest see
 * nothing. call emits a null event.
 */
package liveevent;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.base.MutableLiveValue;

public class SingleLiveEvent<T> extends MutableLiveValue<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe( @NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        if (hasObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrap the observer so it only fires for a pending value
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet both tests and clears the flag, so a later notification with no
                // new setValue is not forwarded.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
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
