/*
 * Mixes plain getters that may return null, for the detail entity and for display, weight and
 * height strings, with two suspend functions that save a parameter map and load the recruit field
 * list. The static helpers supply false for an omitted unit flag.
 */
package prospect.profile;

import java.util.List;
import java.util.Map;

import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import tortarex.model.RecruitFieldDisplayData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecruitDataSource {

    @Nullable
    RecruitMyJFDetailEntity getRecruitMyJFDetail();
    @Nullable
    String getDisplayValue(@Nullable String key);
    @Nullable
    String getWeightValue(@Nullable String weight, boolean showLb);
    @Nullable
    String getHeightValue(@Nullable String heightInCm, boolean inFeetInches);
    /**
     * param is a string-keyed map of Object values; the result resumes the continuation as a Pair
     * of a Boolean and a String.
     */
    @NotNull
    Object saveRecruitInfo(@NotNull Map<String, Object> param, @NotNull Continuation<? super Pair<Boolean, String>> continuation);
    @NotNull
    Object getRecruitList(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> continuation);

    /**
     * Bit 2 of mask marks the second parameter, inFeetInches, as omitted and sets it to false; a
     * non-null superCalls always throws.
     */
    static String getHeightValue$default(RecruitDataSource recruitDataSource, String heightInCm, boolean inFeetInches, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHeightValue");
        }
        if ((mask & 2) != 0) {
            inFeetInches = false;
        }
        return recruitDataSource.getHeightValue(heightInCm, inFeetInches);
    }

    /**
     * Same rule for showLb: when bit 2 is set, false is passed on.
     */
    static String getWeightValue$default(RecruitDataSource recruitDataSource, String weight, boolean showLb, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWeightValue");
        }
        if ((mask & 2) != 0) {
            showLb = false;
        }
        return recruitDataSource.getWeightValue(weight, showLb);
    }

}
