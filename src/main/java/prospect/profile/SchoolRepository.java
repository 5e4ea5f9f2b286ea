/*
 * School data: getSchoolsAndOptions suspends until a Triple is ready, holding a Boolean, a
 * display-row list, and a Pair of a display-row list with note rows. searchSchools takes a String
 * and yields option entities, and savePreviousSchool takes an int and a boolean. getSchool and
 * getPreviousSchool return entities or null synchronously.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.PreviousSchool;
import jumpforward.feature.tortarex.data.entity.School;
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import notes.NoteRowItem;
import tortarex.model.RecruitFieldDisplayData;

public interface SchoolRepository {
    @NotNull
    Object getSchoolsAndOptions(@NotNull Continuation<? super Triple<Boolean, ? extends List<RecruitFieldDisplayData>,
            ? extends Pair<? extends List<RecruitFieldDisplayData>, ? extends List<NoteRowItem>>>> bool);

    @Nullable
    School getSchool();

    @Nullable
    PreviousSchool getPreviousSchool(int i);

    @NotNull
    Object searchSchools(@NotNull String str,
                         @NotNull Continuation<? super Pair<Boolean, ? extends List<FormFieldOptionEntity>>> bool);

    @NotNull
    Object savePreviousSchool(int i, boolean z, @NotNull Continuation<? super Pair<Boolean, String>> bool);
}
