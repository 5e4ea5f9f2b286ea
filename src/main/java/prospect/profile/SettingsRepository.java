/*
 * Suspend calls remove an entry by int and save a String-keyed settings map, each resolving to a
 * Boolean paired with a String.
 */
package prospect.profile;

import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsRepository {
    @NotNull
    Object removeEntry(int i, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object saveSettings(@NotNull Map<String, Object> map,
                        @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
