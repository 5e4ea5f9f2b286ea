/*
 * Custom profile fields: getCustomFields and getProfileCustom return data or null synchronously.
 * observeProfileSave takes a Boolean callback and completes with Unit. saveProfileCustom suspends
 * on a list of custom field values plus optional verified measures and resolves to a Boolean
 * paired with a String. The static helper lets callers leave out the verified measures.
 */
package prospect.profile;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.TortaRexDetails;
import recruiting.models.CustomInfoModels;

public interface SaveProfileRepository {
    @Nullable
    ArrayList<TortaRexDetails> getCustomFields();

    @Nullable
    Object observeProfileSave(@NotNull Function1<? super Boolean, Unit> function1, @NotNull Continuation<? super Unit> bool);

    @Nullable
    TortaRexCustomEntity getProfileCustom();

    @NotNull
    Object saveProfileCustom(@NotNull List<? extends CustomInfoModels.CustomFieldValue> list,
                             @Nullable  CustomInfoModels.VerifiedMeasures verifiedMeasures,
                             @NotNull Continuation<? super Pair<Boolean, String>> bool);

    // Applies the default for the arguments flagged in mask.
    @Nullable
    static  Object saveProfileCustom$default(SaveProfileRepository saveProfileRepository, List list,
                                             CustomInfoModels.VerifiedMeasures verifiedMeasures,
                                             Continuation continuation, int mask, Object obj) {
        // A non-null obj always throws UnsupportedOperationException naming saveProfileCustom.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveProfileCustom");
        }
        // Bit 2 flags verifiedMeasures, so mask 2 sends null and mask 0 keeps the caller's value.
        // The list is always forwarded as given.
        if ((mask & 2) != 0) {
            verifiedMeasures = null;
        }

        return saveProfileRepository.saveProfileCustom(list, verifiedMeasures, continuation);
    }
}
