/*
 * Contract for a store of T: getData exposes the value as a Flow, and updateData takes a
 * continuation-style transform of T and completes with a T.
 */
package androidx.datastore.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataRepository<T> {
    @Nullable
    Object updateData(@NotNull Function2<? super T, ? super Continuation<? super T>, ? extends Object> function2,
                      @NotNull Continuation<? super T> continuation);

    @NotNull
    Flow<T> getData();
}
