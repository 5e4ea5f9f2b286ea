package recruiting.models;

import java.util.HashMap;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class HistoryModels {

    /**
     * Flat record with no key annotations. extraData uses the same HashMap<String, String> type as
     * otherDataItems, so that map can be assigned across.
     */
    public static class HistoryRecord {
        public String primaryText;
        public String secondaryText;
        public int count;
        public String tertiaryText;
        public String quaternaryText;
        public HashMap<String, String> extraData;
    }

    public static class HistoryResponse {
        @rk.c_2("Data")
        public List<HistoryGroup> data;
        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * The "Value" key holds a list of HistoryItem objects, one group per Key.
     */
    public static class HistoryGroup {
        @rk.c_2("Key")
        public String key;
        
        @rk.c_2("Value")
        public List<HistoryItem> items;
    }

    public static class HistoryItem {
        @rk.c_2("UserName")
        public String userName;
        
        /**
         * The date is kept as an unparsed String.
         */
        @rk.c_2("HistoryItemDate")
        public String historyItemDate;

        @rk.c_2("ItemType")
        public int itemType;
        
        @rk.c_2("OtherDataItems")
        public HashMap<String, String> otherDataItems;
        
        @rk.c_2("SecondLineCaption")
        public String secondLineCaption;
        
        @rk.c_2("ItemDescription")
        public String itemDescription;
    }
}
