/*
 * Suspend operations for phone call log entries: fetch a detail by int, list entries filtered by
 * LogHistoryFilterData, and save from a PostalAddress. Every call resolves to a Boolean paired
 * with its payload.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.events.LogHistoryFilterData;
import tortarex.model.LogHistoryDisplayData;
import tortarex.model.PostalAddress;

public interface PhoneCallRepository {
    @NotNull
    Object getPhoneCallDetail(int i, @NotNull Continuation<? super Pair<Boolean, GetPhoneCallDetailResponseEntity>> bool);

    @NotNull
    Object getPhoneCallList(@NotNull LogHistoryFilterData logHistoryFilterData,
                            @NotNull Continuation<? super Pair<Boolean, ? extends List<LogHistoryDisplayData>>> bool);

    @NotNull
    Object savePhoneCall(@NotNull PostalAddress postalAddress, @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
