package app.base;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.DisposableHandle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending scope that emits values and adds live data sources.
 *
 * @param <T> the type of value emitted
 */
public interface LiveDataScope<T> {
    /**
     * The value currently held.
     */
    @Nullable
    T getLatestValue();

    /**
     * Emits the given value.
     */
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> frame);

    /**
     * Adds the given live data as a source; resumes with a disposable handle.
     */
    @Nullable
    Object subscribe(@NotNull LiveData<T> source, @NotNull Continuation<? super DisposableHandle> frame);
}
