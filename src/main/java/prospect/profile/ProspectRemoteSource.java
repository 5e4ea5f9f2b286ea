/*
 * Remote calls for a prospect: submitting item details, fetching a text detail by int id, and
 * fetching recruit items for a log-history filter. All three are Kotlin suspend functions whose
 * results arrive through the trailing Continuation as a Pair led by a Boolean.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import tortarex.model.ItemDetails;
import tortarex.model.LogHistoryDisplayData;

import app.events.LogHistoryFilterData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProspectRemoteSource {

    @NotNull
    Object submitProspectInfo(@NotNull ItemDetails itemDetails, @NotNull Continuation<? super Pair<Boolean, String>> continuation);

    @NotNull
    Object fetchTextDetail(int id, @NotNull Continuation<? super Pair<Boolean, GetTextDetailResponseEntity>> continuation);

    @NotNull
    Object fetchRecruitItems(@NotNull LogHistoryFilterData filter, @NotNull Continuation<? super Pair<Boolean, ? extends List<LogHistoryDisplayData>>> continuation);


}
