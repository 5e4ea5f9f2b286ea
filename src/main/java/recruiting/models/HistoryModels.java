/*
 * Gson models for a grouped history feed: HistoryResponse returns a list of HistoryGroup entries,
 * each a Key string with its HistoryItem list under Value. HistoryRecord has no SerializedName
 * tags and holds four texts, a count and an extraData map of the same String-to-String type as an
 * item's OtherDataItems.
 */
package recruiting.models;

import java.util.HashMap;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class HistoryModels {

    public static class HistoryRecord {
        public String primaryText;
        public String secondaryText;
        public int count;
        public String tertiaryText;
        public String quaternaryText;
        public HashMap<String, String> extraData;
    }

    public static class HistoryResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public List<HistoryGroup> data;
        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    public static class HistoryGroup {
        @com.google.gson.annotations.SerializedName("Key")
        public String key;
        
        @com.google.gson.annotations.SerializedName("Value")
        public List<HistoryItem> items;
    }

    public static class HistoryItem {
        @com.google.gson.annotations.SerializedName("UserName")
        public String userName;
        
        /**
         * Kept as the raw string sent; nothing in these models parses it into a date.
         */
        @com.google.gson.annotations.SerializedName("HistoryItemDate")
        public String historyItemDate;

        /**
         * A plain int, so a missing key reads as 0.
         */
        @com.google.gson.annotations.SerializedName("ItemType")
        public int itemType;
        
        /**
         * Null when the key is absent; Gson builds the HashMap only when an object is present.
         */
        @com.google.gson.annotations.SerializedName("OtherDataItems")
        public HashMap<String, String> otherDataItems;
        
        @com.google.gson.annotations.SerializedName("SecondLineCaption")
        public String secondLineCaption;
        
        @com.google.gson.annotations.SerializedName("ItemDescription")
        public String itemDescription;
    }
}
