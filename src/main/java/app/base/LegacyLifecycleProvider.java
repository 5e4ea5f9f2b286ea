package app.base;

/**
 * Deprecated {@link LifecycleProvider} that narrows the returned lifecycle type.
 */
@Deprecated
public interface LegacyLifecycleProvider extends LifecycleProvider {

    /**
     * Covariant override: callers of this interface get the narrower s_2 type without a cast.
     */
    @Override
    @app.annotation.NonNull
    androidx.lifecycle.s_2 getLifecycle();
}
