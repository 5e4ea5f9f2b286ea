package prospect.profile;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PasswordRepository {
    @Nullable
    Object resetPassword(@NotNull Continuation<? super Pair<Boolean, String>> bool);

    /**
     * str may be null. The result pairs a Boolean with a String.
     */
    @Nullable
    Object verifyPassword(@Nullable String str,
                          @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
