/*
 * Gson mapping for a phones reply. It holds the success info plus a data object with the phone
 * types as key/value pairs and the phones as list items. Each @SerializedName gives the JSON key a
 * field is read from.
 */
package jumpforward.feature.coach.contacts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class PhonesModels {

    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;

        @SerializedName("Data")
        public PhonesDataModel data;
    }

    public static class PhonesDataModel {
        @SerializedName("PhoneTypes")
        public List<BaseModels.KeyValueModel> phoneTypes;

        @SerializedName("Phones")
        public List<BaseModels.ListItemModel> phones;
    }

}
