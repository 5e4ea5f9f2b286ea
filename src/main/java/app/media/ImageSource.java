package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ImageSource {
    CAMERA,
    GALLERY,
    FILE_MANAGER;

    @NotNull
    public static EnumEntries<ImageSource> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
