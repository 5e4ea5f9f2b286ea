package jumpforward.feature.zentezo.profile.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * A prospect's history (Prospect/GetProspectHistory): entries grouped by date, as the history card
 * and its detail screen read them. Keys as in recruiting.models.HistoryModels.
 */
public class TortaRexHistoryModels {

    public static class Response {
        @SerializedName("SuccessInfo") public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data") public List<HistoryCoreModel> data;
    }

    public static class HistoryCoreModel {
        @SerializedName("Key") public String historyKey;
        @SerializedName("Value") public List<HistoryItemDataModel> historyValues;
    }

    public static class HistoryItemDataModel {
        @SerializedName("UserName") public String userName;
        @SerializedName("ItemType") public int itemType;
        @SerializedName("ItemDescription") public String itemDescription;
        @SerializedName("SecondLineCaption") public String secondLineCaption;
        @SerializedName("OtherDataItems") public HashMap<String, String> otherDataItems;
    }

    /** One row of the history card, made from a group's date and one of its entries. */
    public static class ProfileHistoryItemModel {
        public String itemDate;
        public String itemDescription;
        public int itemType;
        public String usersDescription;
        public String secondLineCaption;
        public HashMap<String, String> otherDataItems;
    }
}
