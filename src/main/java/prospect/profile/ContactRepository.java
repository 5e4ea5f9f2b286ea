/*
 * Suspend operations for contact log entries: list them as LogHistoryDisplayData, fetch one by
 * int, check a FormControl against contact rules, and save a FormControl. Each resolves to a
 * Boolean paired with its payload. The static helper fills in the int argument when a caller
 * leaves it out.
 */
package prospect.profile;

import java.util.List;

import jumpforward.feature.tortarex.data.entity.GetContactResponseEntity;
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultResponseEntity;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tortarex.model.FormControl;
import tortarex.model.LogHistoryDisplayData;

public interface ContactRepository {
    @NotNull
    Object getContactList(@NotNull Continuation<? super Pair<Boolean, ? extends List<LogHistoryDisplayData>>> bool);

    @NotNull
    Object getContact(int i, @NotNull Continuation<? super Pair<Boolean, GetContactResponseEntity>> bool);

    @NotNull
    Object checkContactRule(@NotNull FormControl formControl, @NotNull Continuation<? super Pair<Boolean, GetContactRuleResultResponseEntity>> bool);

    @NotNull
    Object saveContact(@NotNull FormControl formControl, @NotNull Continuation<? super Pair<Boolean, String>> bool);

    // Applies the default for the arguments flagged in i2.
    @Nullable
    static Object getContact$default(ContactRepository contactRepository, int i, Continuation continuation, int i2, Object obj) {
        // Only a null obj is accepted; anything else throws before any argument is touched.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContact");
        }
        // Bit 1 flags the int as omitted and replaces it with 0. With mask 1 and i 42,
        // getContact(0, ...) is called, while mask 0 keeps 42.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        return contactRepository.getContact(i, continuation);
    }
}
