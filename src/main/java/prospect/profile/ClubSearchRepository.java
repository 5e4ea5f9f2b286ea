/*
 * Club lookup: getClubById returns an entity or null without suspending. searchClubs takes two
 * nullable strings and a nullable Integer, then suspends until a Boolean paired with KeyValueData
 * results is ready.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClubSearchRepository {
    @Nullable
    RecruitClubEntity getClubById(int i);

    @NotNull
    Object searchClubs(@Nullable String str, @Nullable String str2, @Nullable Integer num, @NotNull Continuation<? super Pair<Boolean, ? extends List<KeyValueData>>> bool);
}
