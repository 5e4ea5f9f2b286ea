/*
 * Recruit form access: one suspend call loads field display rows and another saves a String-keyed
 * map, both yielding a Boolean pair. getRecruitFields and getFieldNames return the entity and the
 * name list, each possibly null, synchronously.
 */
package prospect.profile;

import java.util.List;
import java.util.Map;

import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.RecruitFieldDisplayData;

public interface RecruitFormRepository {
    @NotNull
    Object getRecruitFieldValues(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> bool);

    @NotNull
    Object saveRecruitFields(@NotNull Map<String, Object> map,
                             @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @Nullable
    RecruitFieldsEntity getRecruitFields();

    @Nullable
    List<String> getFieldNames();
}
