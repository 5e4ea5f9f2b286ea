package recruiting.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class CustomInfoModels {

    public static class AddressUpdateRequest {
        @SerializedName("JFDataId")
        public int jfDataId;
        @SerializedName("SportID")
        public int sportId;
        @SerializedName("SessionHashKey")
        public String sessionHashKey;
        @SerializedName("AddressData")
        public BaseModels.AddressDetails addressData;
    }

    /**
     * VerifiedData uses the same VerifiedMeasures shape that CustomInfoTabs returns under
     * TortaRexVerified, so a read result can be sent back unchanged.
     */
    public static class CustomDataRequest {
        @SerializedName("CustomData")
        public List<CustomFieldValue> customData;
        @SerializedName("RecruitID")
        public int recruitId;
        @SerializedName("SessionHashKey")
        public String sessionHashKey;
        @SerializedName("SportID")
        public int sportId;
        @SerializedName("VerifiedData")
        public VerifiedMeasures verifiedData;
    }

    /**
     * Definitions carry KTID, PC, SO, RI and VI, while CustomFieldValue drops them. Options are
     * FilterOption objects here but plain Strings in the value class. "PC" is an int here, but in
     * ProfileData the same key is a String.
     */
    public static class CustomFieldDefinition {
        @SerializedName("CPTFID")
        public int customFieldId;
        @SerializedName("CPTFNID")
        public int customFieldNameId;
        @SerializedName("CPTFTID")
        public int customFieldTypeId;
        @SerializedName("KTID")
        public int keyTypeId;
        @SerializedName("FKID")
        public int fieldKeyId;
        @SerializedName("FN")
        public String fieldName;
        @SerializedName("Value")
        public String value;
        @SerializedName("PC")
        public int precisionCode;
        @SerializedName("SO")
        public int sortOrder;
        @SerializedName("O")
        public List<BaseModels.FilterOption> options;
        @SerializedName("RI")
        public List<BaseModels.InformationItemModel> relatedItems;
        @SerializedName("VI")
        public ValidationInfo validationInfo;
    }
    public static class CustomFieldValue {
        @SerializedName("CPTFID")
        public int customFieldId;
        @SerializedName("CPTFNID")
        public int customFieldNameId;
        @SerializedName("CPTFTID")
        public int customFieldTypeId;
        @SerializedName("FKID")
        public int fieldKeyId;
        @SerializedName("Value")
        public String value;
        @SerializedName("O")
        public List<String> options;
    }

    public static class CustomInfoResponse {
        @SerializedName("Data")
        public CustomInfoTabs data;
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }
    
    public static class CustomInfoTabs {
        @SerializedName("CustomInfoTabFields")
        public List<CustomFieldDefinition> customInfoTabFields;
        @SerializedName("CustomOtherInfoTabFields")
        public List<CustomFieldDefinition> customOtherInfoTabFields;
        @SerializedName("TortaRexVerified")
        public VerifiedMeasures tortaRexVerified;
    }

    /**
     * Unlike the other classes here, FormState has no key annotations. Its field names are used as
     * they stand.
     */
    public static class FormState {
        public int formId;
        public int sectionId;
        public String title;
        public String description;
        public int version;
        public int sortOrder;
        public int fieldCount;
        public List<BaseModels.FilterOption> optionsList;
        public List<BaseModels.InformationItemModel> relatedItems;

    }

    /**
     * Min and Max are ints and default to 0 when absent, so 0 cannot be told apart from a missing
     * bound.
     */
    public static class ValidationInfo {

        @SerializedName("VT")
        public int valueType;
        @SerializedName("VM")
        public String valueMessage;
        @SerializedName("Min")
        public int min;
        @SerializedName("Max")
        public int max;
        @SerializedName("IV")
        public boolean inputValid;
    }

    public static class VerifiedMeasures {
        @SerializedName("VerifiedHeight")
        public BaseModels.HeightModel verifiedHeight;
        @SerializedName("VerifiedWeight")
        public BaseModels.WeightModel verifiedWeight;
    }
}
