/*
 * Contract taking a transform of T, itself in continuation form, and completing its own
 * continuation with the resulting T.
 */
package androidx.datastore.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataUpdater<T> {
    @Nullable
    Object applyUpdate(@NotNull Function2<? super T, ? super Continuation<? super T>, ? extends Object> function2,
                       @NotNull Continuation<? super T> continuation);
}
