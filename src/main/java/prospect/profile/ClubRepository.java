/*
 * Suspend operations load club values and club names, save a club by a nullable Integer, and
 * remove a club, each delivering a Pair led by a Boolean. getClub(int) returns an entity or null
 * without suspending.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.RecruitClubEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.RecruitFieldDisplayData;

public interface ClubRepository {
    @NotNull
    Object getClubValues(@NotNull Continuation<? super Pair<Boolean, ? extends List<RecruitFieldDisplayData>>> bool);

    @NotNull
    Object loadClubNames(@NotNull Continuation<? super Pair<Boolean, String>> bool);

    @Nullable
    RecruitClubEntity getClub(int i);

    @NotNull
    Object saveClub(@Nullable Integer num, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object removeClub(@NotNull Continuation<? super Pair<Boolean, String>> bool);
}
