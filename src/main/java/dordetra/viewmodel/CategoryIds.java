/*
 * Holds one fixed, ordered list of category id strings, built once with Kotlin's listOf and
 * returned as the same list to every caller of getCategoryIds.
 */
package dordetra.viewmodel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CategoryIds {
    @NotNull
    private static final List<String> categoryIds = CollectionsKt.listOf(new String[]{"2", "3", "4", "5", "12", "13", "17", "28", "18", "19", "29", "30", "22", "23"});

    @NotNull
    public static final List<String> getCategoryIds() {
        return categoryIds;
    }
}
