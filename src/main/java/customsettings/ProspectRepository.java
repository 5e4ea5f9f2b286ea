/*
 * Declares three coroutine operations as seen from Java. Each takes a Continuation and returns
 * Object, which by Kotlin convention is either the result or the suspension marker.
 */
package customsettings;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.athlete.AthleteModels;

public interface ProspectRepository {
    @Nullable
    Object loadDetails(@NotNull Continuation<? super AthleteModels.CustomInfoData> continuation);

    @Nullable
    Object submitEvaluations(@NotNull List<? extends AthleteModels.SelectedField> selectedFields, @NotNull Continuation<? super AthleteModels.CustomInfoData> continuation);

    @Nullable
    Object checkAvailability(@NotNull String value, @NotNull Continuation<? super Boolean> continuation);
}
