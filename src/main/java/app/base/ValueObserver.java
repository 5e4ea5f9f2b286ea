package app.base;

/**
 * Observer with a single method {@link #onChanged}.
 *
 * @param <T> the type of value emitted by the observed live data
 */
public interface ValueObserver<T> extends androidx.lifecycle.Observer<T> {

    /**
     * Called with the value delivered by the live data.
     *
     * @param t the value emitted
     */
    void onChanged(T t);
}
