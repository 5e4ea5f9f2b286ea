/*
 * Static helpers over selectable filter models: they count selected items, find a filter item by
 * its position, and pack the selected values with a sport id and a session hash into a JsonObject.
 */
package jumpforward.feature.zentezo.api.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.feature.zentezo.api.model.FilterModels;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

public class FilterUtilities {

    public static long getSelectedCount(List<? extends BaseModels.SelectItemModel> selectItems) {
        // Counts only the items whose selected flag is true; a null element throws
        // NullPointerException when its flag is read.
        return IterableUtils.countMatches(selectItems, new Predicate<BaseModels.SelectItemModel>() {
            @Override
            public boolean evaluate(BaseModels.SelectItemModel object) {
                return object.selected;
            }
        });
    }

    public static FilterItem getFilterItem(List<FilterItem> filterItems, int desiredLocation) {
        // Yields the first item whose position equals desiredLocation, in list order, or null when
        // none matches.
        return IterableUtils.find(filterItems, new Predicate<FilterItem>() {
            @Override
            public boolean evaluate(FilterItem object) {
                return object.getItemPosition() == desiredLocation;
            }
        });
    }

    public static JsonObject getPostExtra(int sportId, String sessionHash, List<BaseModels.SelectItemModel> selectItems) {
        Gson gson = new Gson();
        FilterModels.ExtraSubmission submit = new FilterModels.ExtraSubmission();
        submit.sessionHash = sessionHash;
        submit.sportId = sportId;
        submit.itemIDs = new ArrayList<>();
        // Values keep list order: for items A selected, B not and C selected, itemIDs becomes
        // [A.value, C.value].
        for (BaseModels.SelectItemModel sp : selectItems) {
            if (sp.selected) {
                submit.itemIDs.add(sp.value);
            }
        }
        // The round trip through a JSON string turns the model into a JSON tree, and Gson's
        // default serialization leaves out null fields.
        return (JsonObject)new JsonParser().parse(gson.toJson(submit));
    }
}
