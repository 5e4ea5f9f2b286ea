/*
 * A single suspend call returns a Boolean paired with the prospect count as an Integer.
 */
package prospect.profile;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountRepository {
    @NotNull
    Object getProspectCount(@NotNull Continuation<? super Pair<Boolean, Integer>> bool);
}
