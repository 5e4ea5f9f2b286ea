/*
 * Suspend operations for email log entries: fetch one by int, list them filtered by
 * LogHistoryFilterData, and save one from a SummaryRow. Each resolves to a Boolean pair. The
 * static helper supplies 0 for an omitted int.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.events.LogHistoryFilterData;
import tortarex.model.LogHistoryDisplayData;
import tortarex.model.SummaryRow;

public interface EmailRepository {
    @NotNull
    Object getEmail(int i, @NotNull Continuation<? super Pair<Boolean, GetEmailResponseEntity>> bool);

    @NotNull
    Object getEmailList(@NotNull LogHistoryFilterData logHistoryFilterData,
                        @NotNull Continuation<? super Pair<Boolean, ? extends List<LogHistoryDisplayData>>> bool);

    @NotNull
    Object saveEmail(@NotNull SummaryRow summaryRow, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    // Applies the default for the arguments flagged in mask.
    @Nullable
    static Object getEmail$default(EmailRepository emailRepository, int i, Continuation continuation,
                           int mask, Object obj) {
        // A non-null obj always throws, so callers pass null here.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEmail");
        }
        // Mask 1 turns i into 0, and mask 0 forwards i as given.
        if ((mask & 1) != 0) {
            i = 0;
        }
        return emailRepository.getEmail(i, continuation);
    }
}
