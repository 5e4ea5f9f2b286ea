package jumpforward.feature.zentezo.profile.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * A prospect's custom profile fields (Prospect/GetTortaRexCustom): the Information and Other
 * Information tabs' fields and the verified height and weight. Written from the profile cards that
 * read them; the field keys are those of the tortarex profile's CustomItemEntity.
 */
public class TortaRexCustomModels {

    public static class Response {
        @SerializedName("SuccessInfo") public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data") public CustomCoreModel data;
    }

    public static class CustomCoreModel {
        @SerializedName("InfoTabFields") public List<CustomItemDataModel> infoTabFields;
        @SerializedName("OtherInfoTabFields") public List<CustomItemDataModel> otherInfoTabFields;
        @SerializedName("TortaRexVerified") public VerifiedItemModel tortaRexVerified;
    }

    public static class CustomItemDataModel {
        @SerializedName("CPTFID") public int tabFieldId;
        @SerializedName("CPTFNID") public int nameType;
        @SerializedName("CPTFTID") public int customProspectTabFieldType;
        @SerializedName("KTID") public int jfMobileKeyboardType;
        @SerializedName("FKID") public int foreignKeyId;
        @SerializedName("FN") public String fieldName;
        @SerializedName("Value") public String fieldValue;
        @SerializedName("O") public List<BaseModels.SelectItemModel> options;
        @SerializedName("RI") public List<BaseModels.InformationItemModel> repeatingItems;
    }

    /** One row of the custom card, made from a CustomItemDataModel. */
    public static class ProfileCustomItemModel {
        public int tabFieldId;
        public int foreignKeyId;
        public int tabFieldType;
        public int nameType;
        public int inputType;
        public String fieldName;
        public String fieldValue;
        public List<BaseModels.SelectItemModel> selectedItems;
        public List<BaseModels.InformationItemModel> repeatingItems;
    }

    public static class VerifiedItemModel {
        @SerializedName("VerifiedHeight") public VerifiedValueModel verifiedHeight;
        @SerializedName("VerifiedWeight") public VerifiedValueModel verifiedWeight;
    }

    public static class VerifiedValueModel {
        @SerializedName("Verified") public boolean isVerified;
        @SerializedName("Value") public String value;
    }
}
