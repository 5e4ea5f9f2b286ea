/*
 * getFilterData suspends until a Triple of a Boolean and two FilterData lists is ready. getFilters
 * returns history entries or null synchronously. updateFilter takes two strings and a Boolean
 * callback and completes with Unit.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.FilterData;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.TortaRexHistoryData;

public interface FilterRepository {
    @NotNull
    Object getFilterData(@NotNull Continuation<? super Triple<Boolean, ? extends List<FilterData>,
            ? extends List<FilterData>>> bool);

    @Nullable
    List<TortaRexHistoryData> getFilters();

    @Nullable
    Object updateFilter(@NotNull String str, @NotNull String str2, @NotNull Function1<? super Boolean, Unit> function1,
                        @NotNull Continuation<? super Unit> bool);
}
