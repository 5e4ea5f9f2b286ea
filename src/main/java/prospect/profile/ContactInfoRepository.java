/*
 * Contact-information access: one suspend call loads display rows and another saves a String-keyed
 * map, both yielding a Boolean pair. getContactInfo returns the entity or null without suspending.
 */
package prospect.profile;

import java.util.List;
import java.util.Map;

import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.RecruitFieldDisplayData;

public interface ContactInfoRepository {
    @NotNull
    Object getContactInfoValues(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> bool);

    @NotNull
    Object saveContactInfo(@NotNull Map<String, Object> map,
                           @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @Nullable
    RecruitContactInfoEntity getContactInfo();
}
