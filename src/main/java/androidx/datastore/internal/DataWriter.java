/*
 * Write-step contract in Kotlin continuation form: shouldWrite answers a Boolean for a value,
 * writeValue completes with a T, and onCommit completes with Unit.
 */
package androidx.datastore.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataWriter<T> {
    @Nullable
    Object shouldWrite(T t, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object onCommit(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object writeValue(T t, @NotNull Continuation<? super T> continuation);
}
