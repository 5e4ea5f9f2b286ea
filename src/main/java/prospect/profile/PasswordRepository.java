/*
 * Two suspend calls, resetPassword and verifyPassword (which takes a nullable String), each
 * resolve to a Boolean paired with a String.
 */
package prospect.profile;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PasswordRepository {
    @NotNull
    Object resetPassword(@NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object verifyPassword(@Nullable String str,
                          @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
