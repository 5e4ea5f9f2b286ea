/*
 * Starts an upload from a String argument with a callback taking a Boolean and a String; the
 * suspend call itself completes with Unit.
 */
package prospect.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileUploadRepository {
    @Nullable
    Object uploadFile(@NotNull String str, @NotNull Function2<? super Boolean, ? super String, Unit> function2,
                      @NotNull Continuation<? super Unit> bool);
}
