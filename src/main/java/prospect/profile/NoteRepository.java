/*
 * Suspend-style contract for notes: loading the note list, deleting one by id, and saving one with
 * optional id, school and owner. Each call resolves to a Pair whose first element is a Boolean.
 */
package prospect.profile;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import notes.NoteRowItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NoteRepository {
    @NotNull
    Object getNotes(@NotNull Continuation<? super Pair<Boolean, ? extends List<NoteRowItem>>> continuation);

    @NotNull
    Object deleteNote(long id, @Nullable Long ownerId, @Nullable Long schoolID, @NotNull Continuation<? super Pair<Boolean, String>> continuation);

    @NotNull
    Object saveNote(@NotNull String title, @NotNull String note, @Nullable Long id, @Nullable Long schoolID, @Nullable Long ownerId, @NotNull Continuation<? super Pair<Boolean, String>> continuation);

    /**
     * Bit 16 of mask is the fifth parameter, ownerId; when it is set, ownerId becomes null before
     * the call, and a non-null superCalls always throws.
     */
    static Object saveNote$default(NoteRepository noteRepository, String title, String note, Long id, Long schoolID, Long ownerId, Continuation continuation, int mask, Object superCalls) {
        if (superCalls != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveNote");
        }
        if ((mask & 16) != 0) {
            ownerId = null;
        }
        return noteRepository.saveNote(title, note, id, schoolID, ownerId, continuation);
    }
}
