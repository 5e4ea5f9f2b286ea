/*
 * One suspend call saves two Integer lists together with a SummaryRow, then resolves to a Boolean
 * paired with a String.
 */
package prospect.profile;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.SummaryRow;

public interface SportSelectionRepository {
    @NotNull
    Object saveSportSelection(@NotNull List<Integer> list, @NotNull List<Integer> list2,
                              @NotNull SummaryRow summaryRow,
                              @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
