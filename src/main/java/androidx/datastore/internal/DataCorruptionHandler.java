/*
 * Contract for handling a CorruptionException in Kotlin continuation-passing form; the
 * continuation is completed with a value of type T.
 */
package androidx.datastore.internal;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataCorruptionHandler<T> {
    @Nullable
    Object handleCorruption(@NotNull CorruptionException exception,
                            @NotNull Continuation<? super T> continuation);
}
