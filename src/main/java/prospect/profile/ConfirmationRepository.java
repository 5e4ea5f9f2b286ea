/*
 * One suspend call confirms the profile and yields a Boolean paired with a String.
 */
package prospect.profile;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfirmationRepository {
    @NotNull
    Object confirmProfile(@NotNull Continuation<? super Pair<Boolean, String>> bool);
}
