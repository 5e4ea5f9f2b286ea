package lists;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.foundation.network.data.BaseModels;

/**
 * Helpers of the filter screens for their option lists and rows, written from their callers
 * (app.filter's fragments, the tv filter view models and MainFilterSubSelectActivity).
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** How many options of the list are selected; 0 for a null list. */
    public static long count(List<BaseModels.FilterOption> options) {
        long selected = 0;
        if (options != null) {
            for (BaseModels.FilterOption option : options) {
                if (option.selected) selected++;
            }
        }
        return selected;
    }

    /** Same as {@link #count}. */
    public static long countSelected(List<BaseModels.FilterOption> options) {
        return count(options);
    }

    /** Same as {@link #count}. */
    public static long countChecked(List<BaseModels.FilterOption> options) {
        return count(options);
    }

    /** Same as {@link #count}. */
    public static long selectedCount(List<BaseModels.FilterOption> options) {
        return count(options);
    }

    /** The row whose code (the position it was created with) is [code], or null. */
    public static FilterItem findRowByCode(List<FilterItem> rows, int code) {
        for (FilterItem row : rows) {
            if (row.getItemPosition() == code) return row;
        }
        return null;
    }

    /** Same as {@link #findRowByCode}. */
    public static FilterItem findById(List<FilterItem> rows, int code) {
        return findRowByCode(rows, code);
    }

    /**
     * The body of a request for the options that depend on the selected ones (the states of the
     * chosen countries, the cities and counties of the chosen states): SessionHashKey, SportID and
     * IDs, the values of the selected options.
     */
    public static JsonObject buildParams(int sportId, String sessionHashKey, List<BaseModels.FilterOption> options) {
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", sessionHashKey);
        params.addProperty("SportID", sportId);
        JsonArray ids = new JsonArray();
        if (options != null) {
            for (BaseModels.FilterOption option : options) {
                if (option.selected) ids.add(option.value);
            }
        }
        params.add("IDs", ids);
        return params;
    }

    /** Same as {@link #buildParams}. */
    public static JsonObject buildIdsRequest(int sportId, String sessionHashKey, List<BaseModels.FilterOption> options) {
        return buildParams(sportId, sessionHashKey, options);
    }
}
