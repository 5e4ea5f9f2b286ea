package app.base;

/**
 * Deprecated {@link LifecycleProvider} that narrows the returned lifecycle type.
 */
@Deprecated
public interface LegacyLifecycleProvider extends LifecycleProvider {

    /**
     * Covariant override: callers of this interface get the narrower LifecycleRegistry type without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
