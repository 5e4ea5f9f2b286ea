/*
 * Gson-mapped request and response shapes for an athlete's custom-info tab, plus a local sortable
 * field model. CustomInfoRequest sends a sport id, the chosen SelectedField entries and a session
 * key. CustomInfoResponse returns CustomInfoData, which lists the fields the tab offers and the
 * ones already selected. SortableField carries no JSON keys and can be ordered two ways: by name
 * through compareTo, or by its order value through ORDER_COMPARATOR.
 */
package app.model.athlete;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class AthleteModels {

    public static class CustomInfoResponse {
        @SerializedName("Data")
        public CustomInfoData data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    public static class CustomInfoRequest {
        @SerializedName("SportID")
        public int sportId;

        @SerializedName("CustomInfoTabSelectedFields")
        public List<SelectedField> customInfoTabSelectedFields;

        @SerializedName("SessionHashKey")
        public String sessionHashKey;
    }

    public static class CustomInfoField {
        @SerializedName("ID")
        public int id;

        /**
         * The server key "D" fills description; the other keys map to the ints below.
         */
        @SerializedName("D")
        public String description;

        @SerializedName("TID")
        public int tabId;

        @SerializedName("FKID")
        public int fieldKeyId;
    }

    public static class CustomInfoData {

        @SerializedName("CustomInfoTabFields")
        public List<CustomInfoField> customInfoTabFields;

        @SerializedName("CustomInfoTabSelectedFields")
        public List<SelectedField> customInfoTabSelectedFields;

        @SerializedName("SportID")
        public int sportId;
    }

    public static class SelectedField {

        @SerializedName("ID")
        public int id;

        @SerializedName("PC")
        public int pc;

        @SerializedName("SO")
        public int so;

        @SerializedName("FKID")
        public int fieldKeyId;
    }

    public static class FieldList {
        /**
         * Without a SerializedName, Gson reads and writes this list under the Java name "fields".
         */
        public List<SortableField> fields;
    }

    public static class SortableField implements Comparable<SortableField> {

        public String name;

        public int groupId;
        public int rowIndex;
        public int columnIndex;
        public int sectionIndex;
        public int order;
        public boolean enabled;

        @Override
        public int compareTo(SortableField b) {
            // Natural ordering is case-sensitive String order on name, so "Zone" sorts before
            // "age".
            return this.name.compareTo(b.name);
        }

        public static final Comparator<SortableField> ORDER_COMPARATOR = new Comparator<SortableField>() {
            @Override
            public int compare(SortableField a, SortableField b) {
                // Sorts ascending by order: order 2 against order 5 gives -3, so the field with
                // order 2 comes first.
                return a.order - b.order;
            }
        };
    }
}
