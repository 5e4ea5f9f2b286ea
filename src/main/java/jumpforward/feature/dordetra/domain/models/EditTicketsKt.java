/*
 * Holds static user-type filter data: label and integer-code pairs built once in the static
 * initializer, plus the code that means no filter.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class EditTicketsKt {
    /**
     * Equals the code of the first pair, "All user types".
     */
    public static final int FILTER_ALL = 0;
    @NotNull
    private static final List<Pair<String, Integer>> AllUserTypes;

    @NotNull
    public static final List<Pair<String, Integer>> getAllUserTypes() {
        return AllUserTypes;
    }

    static {
        // No two pairs share a code, so a lookup by code finds at most one label; entries keep
        // this order.
        AllUserTypes = CollectionsKt.listOf(new Pair[]{new Pair<>("All user types", 0), new Pair<>("Student-Athlete", 16), new Pair<>("Student Manager", 4096), new Pair<>("Coach", 8), new Pair<>("Compliance Office", 4), new Pair<>("Ticket Office", 512), new Pair<>("Academic Services User", 1024), new Pair<>("Business Office", 2048), new Pair<>("Athletics Administrator", 8192), new Pair<>("Faculty Athletic Representative", 8193), new Pair<>("Sports Medicine User", 8194), new Pair<>("Strength & Conditioning Coach", 8195), new Pair<>("Equipment User", 8196), new Pair<>("Facilities User", 8197), new Pair<>("Marketing User", 8198), new Pair<>("Biz Dev User", 8199), new Pair<>("Admissions Office", 8200), new Pair<>("Financial Aid", 8202), new Pair<>("Athletic Communications", 8203), new Pair<>("Registrar", 8204)});
    }
}
