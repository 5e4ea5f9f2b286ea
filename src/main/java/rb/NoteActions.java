/*
 * Holds string constants for note intents: three action names for creating, appending to and
 * deleting a note, plus three extra keys for a note's name, text and lookup query.
 */
package rb;

import androidx.annotation.NonNull;

public class NoteActions {
    /**
     * Private so other classes cannot instantiate this constant holder.
     */
    private NoteActions() {}

    @NonNull
    public static final String CREATE_NOTE =
            "com.google.android.gms.actions.CREATE_NOTE";

    @NonNull
    public static final String APPEND_NOTE =
            "com.google.android.gms.actions.APPEND_NOTE";

    @NonNull
    public static final String DELETE_NOTE =
            "com.google.android.gms.actions.DELETE_NOTE";

    @NonNull
    public static final String EXTRA_NAME =
            "com.google.android.gms.actions.extra.NAME";

    @NonNull
    public static final String EXTRA_TEXT =
            "com.google.android.gms.actions.extra.TEXT";

    @NonNull
    public static final String EXTRA_NOTE_QUERY =
            "com.google.android.gms.actions.extra.NOTE_QUERY";
}
