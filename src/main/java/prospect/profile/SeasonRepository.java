/*
 * One suspend call takes two ints and resolves to a Boolean paired with a list of season label
 * strings.
 */
package prospect.profile;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SeasonRepository {
    @NotNull
    Object getSeasonLabels(int i, int i2, @NotNull Continuation<? super Pair<Boolean, ? extends List<String>>> bool);
}
