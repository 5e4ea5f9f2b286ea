/*
 * Contract for turning T into bytes and back, in Kotlin continuation form, plus getDefaultValue,
 * which yields a T without touching any stream.
 */
package androidx.datastore.internal;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataSerializer<T> {
    T getDefaultValue();

    @Nullable
    Object writeTo(T t, @NotNull OutputStream outputStream, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object readFrom(@NotNull InputStream inputStream, @NotNull Continuation<? super T> continuation);
}
