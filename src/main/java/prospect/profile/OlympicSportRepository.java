/*
 * Olympic sport selection: a suspend call loads the sport options, and selectSport takes a long
 * with a Boolean callback and completes with Unit. removeSport and updateSport act on a long and
 * return a Boolean paired with a String. getSelectedSports returns an ArrayList of Event, or null,
 * synchronously.
 */
package prospect.profile;

import java.util.ArrayList;

import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.olympics.AddNewOlympicEventData;
import tortarex.model.Event;

public interface OlympicSportRepository {

    @NotNull
    Object getOlympicSportOptions(@NotNull Continuation<? super Pair<Boolean, GetOlympicSportOptionsResponse>> bool);

    @Nullable
    Object selectSport(long j, @NotNull Function1<? super Boolean, Unit> function1,
                       @NotNull Continuation<? super Unit> bool);

    @Nullable
    ArrayList<Event> getSelectedSports();

    @NotNull
    Object removeSport(long j, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    @NotNull
    Object updateSport(long j, @NotNull AddNewOlympicEventData addNewOlympicEventData,
                       @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
