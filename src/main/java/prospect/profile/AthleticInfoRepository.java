/*
 * Coroutine-based access to a prospect's athletic information. Under Kotlin's suspend convention,
 * each Object return is either the result or a suspension marker, and the Continuation receives
 * the Pair of a Boolean and a payload. Options are loaded and a String-keyed map is saved this
 * way. Height, weight and the related-info entity are returned directly. The two static helpers
 * let callers omit the boolean argument.
 */
package prospect.profile;

import java.util.List;
import java.util.Map;

import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.RecruitFieldDisplayData;

public interface AthleticInfoRepository {
    @NotNull
    Object getAthleticInfoOptions(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> bool);

    @NotNull
    Object saveAthleticInfo(@NotNull Map<String, Object> map,
                            @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @Nullable
    String getHeightValue(@Nullable String str, boolean z);

    @Nullable
    String getWeightValue(@Nullable String str, boolean z);

    @Nullable
    RecruitAthleticRelatedInfoEntity getAthleticRelatedInfo();

    // Applies the default for the arguments flagged in i.
    @Nullable
    static String getHeightValue$default(AthleticInfoRepository athleticInfoRepository,
                                                         String str, boolean z, int i, Object obj) {
        // Only a null obj is accepted. Any other value throws UnsupportedOperationException naming
        // getHeightValue.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHeightValue");
        }
        // Bit 2 flags z as omitted, so it becomes false. With mask 2 and z true, false is still
        // passed, while mask 0 passes z unchanged. str is always forwarded.
        if ((i & 2) != 0) {
            z = false;
        }
        return athleticInfoRepository.getHeightValue(str, z);
    }

    // Applies the default for the arguments flagged in i.
    @Nullable
    static String getWeightValue$default(AthleticInfoRepository athleticInfoRepository,
                                                         String str, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeightValue");
        }
        // The same mask rule as the height helper applies: mask 3 also has bit 2 set, so z becomes
        // false.
        if ((i & 2) != 0) {
            z = false;
        }
        return athleticInfoRepository.getWeightValue(str, z);
    }
}
