package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class CustomInfoModels {

    public static class AddressUpdateRequest {
        @rk.c_2("JFDataId")
        public int jfDataId;
        @rk.c_2("SportID")
        public int sportId;
        @rk.c_2("SessionHashKey")
        public String sessionHashKey;
        @rk.c_2("AddressData")
        public BaseModels.AddressDetails addressData;
    }

    /**
     * VerifiedData uses the same VerifiedMeasures shape that CustomInfoTabs returns under
     * TortaRexVerified, so a read result can be sent back unchanged.
     */
    public static class CustomDataRequest {
        @rk.c_2("CustomData")
        public List<CustomFieldValue> customData;
        @rk.c_2("RecruitID")
        public int recruitId;
        @rk.c_2("SessionHashKey")
        public String sessionHashKey;
        @rk.c_2("SportID")
        public int sportId;
        @rk.c_2("VerifiedData")
        public VerifiedMeasures verifiedData;
    }

    /**
     * Definitions carry KTID, PC, SO, RI and VI, while CustomFieldValue drops them. Options are
     * FilterOption objects here but plain Strings in the value class. "PC" is an int here, but in
     * ProfileData the same key is a String.
     */
    public static class CustomFieldDefinition {
        @rk.c_2("CPTFID")
        public int customFieldId;
        @rk.c_2("CPTFNID")
        public int customFieldNameId;
        @rk.c_2("CPTFTID")
        public int customFieldTypeId;
        @rk.c_2("KTID")
        public int keyTypeId;
        @rk.c_2("FKID")
        public int fieldKeyId;
        @rk.c_2("FN")
        public String fieldName;
        @rk.c_2("Value")
        public String value;
        @rk.c_2("PC")
        public int precisionCode;
        @rk.c_2("SO")
        public int sortOrder;
        @rk.c_2("O")
        public List<BaseModels.FilterOption> options;
        @rk.c_2("RI")
        public List<BaseModels.InformationItemModel> relatedItems;
        @rk.c_2("VI")
        public ValidationInfo validationInfo;
    }
    public static class CustomFieldValue {
        @rk.c_2("CPTFID")
        public int customFieldId;
        @rk.c_2("CPTFNID")
        public int customFieldNameId;
        @rk.c_2("CPTFTID")
        public int customFieldTypeId;
        @rk.c_2("FKID")
        public int fieldKeyId;
        @rk.c_2("Value")
        public String value;
        @rk.c_2("O")
        public List<String> options;
    }

    public static class CustomInfoResponse {
        @rk.c_2("Data")
        public CustomInfoTabs data;
        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }
    
    public static class CustomInfoTabs {
        @rk.c_2("CustomInfoTabFields")
        public List<CustomFieldDefinition> customInfoTabFields;
        @rk.c_2("CustomOtherInfoTabFields")
        public List<CustomFieldDefinition> customOtherInfoTabFields;
        @rk.c_2("TortaRexVerified")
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

        @rk.c_2("VT")
        public int valueType;
        @rk.c_2("VM")
        public String valueMessage;
        @rk.c_2("Min")
        public int min;
        @rk.c_2("Max")
        public int max;
        @rk.c_2("IV")
        public boolean inputValid;
    }

    public static class VerifiedMeasures {
        @rk.c_2("VerifiedHeight")
        public BaseModels.HeightModel verifiedHeight;
        @rk.c_2("VerifiedWeight")
        public BaseModels.WeightModel verifiedWeight;
    }
}
