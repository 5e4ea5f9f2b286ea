/*
 * Family member access for a profile. Suspend calls load members as display rows, return a Boolean
 * for validation and for refresh, and save by map or delete by int with a Boolean pair.
 * Synchronous getters return one member by int, the form field options and the key values, each
 * possibly null.
 */
package prospect.profile;

import java.util.List;
import java.util.Map;

import jumpforward.feature.tortarex.data.entity.FamilyMemberEntity;
import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.RecruitFieldDisplayData;

public interface FamilyProfileRepository {
    @NotNull
    Object getFamilyMembers(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> continuation);

    @Nullable
    Object validateFamily(@NotNull Continuation<? super Boolean> bool);

    @Nullable
    Object refreshFamilyMembers(@NotNull Continuation<? super Boolean> bool);

    @Nullable
    FamilyMemberEntity getFamilyMember(int i);

    @Nullable
    List<FormFieldOptionEntity> getFormFieldOptions();

    @Nullable
    List<KeyValueData> getKeyValues();

    @NotNull
    Object deleteFamilyMember(int i, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object saveFamilyMember(@NotNull Map<String, Object> map, @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
