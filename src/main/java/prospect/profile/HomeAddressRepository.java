/*
 * Address data for a prospect. Suspend calls load dropdown options by int, the prospect address,
 * address info and address key values. getHomeAddressInfo takes a long and an optional Integer,
 * and each of these calls resolves to a Boolean paired with its payload. getStateId maps a
 * nullable String to an Integer without suspending. The static helper lets callers omit the
 * Integer.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity;
import jumpforward.foundation.network.data.BaseModels;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeAddressRepository {
    @NotNull
    Object getDropdownOptions(int i, @NotNull Continuation<? super Pair<Boolean, ? extends List<? extends BaseModels.FilterOption>>> bool);

    @NotNull
    Object getProspectAddress(@NotNull Continuation<? super Pair<Boolean, ProspectAddressEntity>> bool);

    @NotNull
    Object getAddressInfo(@NotNull Continuation<? super Pair<Boolean, ? extends BaseModels.AddressData>> bool);

    @NotNull
    Object getAddressKeyValues(@NotNull Continuation<? super Pair<Boolean, ? extends List<KeyValueData>>> bool);

    @Nullable
    Integer getStateId(@Nullable String str);

    @NotNull
    Object getHomeAddressInfo(long j, @Nullable Integer num,
                              @NotNull Continuation<? super Pair<Boolean, ? extends BaseModels.AddressData>> bool);

    // Applies the default for the arguments flagged in mask.
    @Nullable
    static Object getHomeAddressInfo$default(HomeAddressRepository homeAddressRepository, long id, Integer stateId,
                                     Continuation continuation, int mask,
                                     Object obj) {
        // Any non-null obj throws, naming getHomeAddressInfo.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeAddressInfo");
        }
        // Bit 2 flags the second argument, so mask 2 passes null for stateId even if one was
        // given, while mask 0 keeps it. id is never defaulted.
        if ((mask & 2) != 0) {
            stateId = null;
        }
        return homeAddressRepository.getHomeAddressInfo(id, stateId, continuation);
    }
}
