/*
 * These are Gson-mapped shapes for the custom info tab settings. Response carries the server's
 * Data and SuccessInfo, and CustomTabFieldsPost sends the chosen fields back with a session hash
 * and sport id. The Selectable models hold the same field values plus a selected flag for the
 * selection screens.
 */
package jumpforward.feature.coach.settings.data;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class SettingsModels {
    public static class SettingsDataModel {
        @SerializedName("SportID")
        public int sportId;

        @SerializedName("CustomInfoTabFields")
        public List<CustomInfoTabField> customInfoTabFields;

        @SerializedName("CustomInfoTabSelectedFields")
        public List<CustomInfoTabSelectedField> customInfoTabSelectedFields;
    }

    public static class CustomTabFieldsPost {
        @SerializedName("SessionHashKey")
        public String sessionHash;

        @SerializedName("SportID")
        public int sportId;

        @SerializedName("CustomInfoTabSelectedFields")
        public List<CustomInfoTabSelectedField> customInfoTabSelectedFields;
    }

    /**
     * Short JSON keys map to field id, page column, sort order and foreign key id. All are ints,
     * so an absent key leaves 0.
     */
    public static class CustomInfoTabSelectedField {
        @SerializedName("ID")
        public int fieldNameId;

        @SerializedName("PC")
        public int pageColumn;

        @SerializedName("SO")
        public int sortOrder;

        @SerializedName("FKID")
        public int foreignKeyId;
    }

    public static class CustomInfoTabField {
        @SerializedName("ID")
        public int fieldNameId;

        @SerializedName("D")
        public String fieldNameDescription;

        @SerializedName("TID")
        public int fieldTypeId;

        @SerializedName("FKID")
        public int foreignKeyId;
    }

    /**
     * This is the list that SettingsCustomizeSelectActivity receives as a sticky EventBus event
     * and copies.
     */
    public static class CustomizableInfoModel {
        public List<SelectableInfoModel> selectableItems;
    }

    public static class SelectableInfoModel implements Comparable<SelectableInfoModel> {

        public String fieldNameDescription;
        public boolean selected;
        public int fieldNameId;
        public int pageColumn;
        public int sortOrder;
        public int fieldTypeId;
        public int foreignKeyId;

        /**
         * Orders by sortOrder, smallest first: sortOrder 2 against 5 gives -3, so 2 comes first.
         */
        public static final Comparator<SelectableInfoModel> ASCENDING_COMPARATOR = new Comparator<SelectableInfoModel>() {
            @Override
            public int compare(SelectableInfoModel model1, SelectableInfoModel model2) {
                return (model1.sortOrder - model2.sortOrder);
            }
        };

        /**
         * Natural order is by description using String.compareTo, so it is case-sensitive, and a
         * null description on this item throws NullPointerException.
         */
        @Override
        public int compareTo(SelectableInfoModel compareModel) {
            return fieldNameDescription.compareTo(compareModel.fieldNameDescription);
        }
    }

    public static class Response {
        @SerializedName("Data")
        public SettingsDataModel data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
    }

}
