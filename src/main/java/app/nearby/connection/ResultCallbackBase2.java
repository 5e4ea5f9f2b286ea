package app.nearby.connection;

/**
 * Base listener notifier whose {@code b()} hook does nothing.
 */
public abstract class ResultCallbackBase2 implements com.google.android.gms.common.api.internal.f_2.b_2 {
    /**
     * Subclasses need only a(Object); b() has no effect.
     */
    @Override
    public void b() {
    }
}
