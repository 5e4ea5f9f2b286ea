/*
 * Gson models for a recruit's custom profile fields and address updates. CustomInfoResponse wraps
 * CustomInfoTabs, whose two lists hold CustomFieldDefinition entries with choices, related items
 * and validation rules, beside verified height and weight. CustomDataRequest sends edited values
 * back as the slimmer CustomFieldValue with recruit, sport and session ids. ProfileCustomItemModel
 * and FormState carry no SerializedName tags, so under Gson's default naming any JSON for them
 * uses the Java field names.
 */
package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class CustomInfoModels {

    /**
     * Keys the update by JFDataId, not the RecruitID used by CustomDataRequest, and carries one
     * BaseModels.AddressDetails per request.
     */
    public static class AddressUpdateRequest {
        @com.google.gson.annotations.SerializedName("JFDataId")
        public int jfDataId;
        @com.google.gson.annotations.SerializedName("SportID")
        public int sportId;
        @com.google.gson.annotations.SerializedName("SessionHashKey")
        public String sessionHashKey;
        @com.google.gson.annotations.SerializedName("AddressData")
        public BaseModels.AddressDetails addressData;
    }

    /**
     * VerifiedData uses the same VerifiedMeasures shape that CustomInfoTabs returns under
     * TortaRexVerified, so a read result can be sent back unchanged.
     */
    public static class CustomDataRequest {
        @com.google.gson.annotations.SerializedName("CustomData")
        public List<CustomFieldValue> customData;
        @com.google.gson.annotations.SerializedName("RecruitID")
        public int recruitId;
        @com.google.gson.annotations.SerializedName("SessionHashKey")
        public String sessionHashKey;
        @com.google.gson.annotations.SerializedName("SportID")
        public int sportId;
        @com.google.gson.annotations.SerializedName("VerifiedData")
        public VerifiedMeasures verifiedData;
    }

    public static class CustomFieldDefinition {
        @com.google.gson.annotations.SerializedName("CPTFID")
        public int customFieldId;
        @com.google.gson.annotations.SerializedName("CPTFNID")
        public int customFieldNameId;
        @com.google.gson.annotations.SerializedName("CPTFTID")
        public int customFieldTypeId;
        @com.google.gson.annotations.SerializedName("KTID")
        public int keyTypeId;
        @com.google.gson.annotations.SerializedName("FKID")
        public int fieldKeyId;
        @com.google.gson.annotations.SerializedName("FN")
        public String fieldName;
        @com.google.gson.annotations.SerializedName("Value")
        public String value;
        /**
         * An int here, while ProfileModels maps a PC key to a String; each binding belongs to its
         * own class, so the two do not clash.
         */
        @com.google.gson.annotations.SerializedName("PC")
        public int precisionCode;
        /**
         * Gson keeps list order as received and does not sort by this value; ordering by it is up
         * to the reader.
         */
        @com.google.gson.annotations.SerializedName("SO")
        public int sortOrder;
        @com.google.gson.annotations.SerializedName("O")
        public List<BaseModels.FilterOption> options;
        @com.google.gson.annotations.SerializedName("RI")
        public List<BaseModels.InformationItemModel> relatedItems;
        /**
         * Null when the VI key is missing, so check it before reading the bounds.
         */
        @com.google.gson.annotations.SerializedName("VI")
        public ValidationInfo validationInfo;
    }
    /**
     * Shares the CPTFID, CPTFNID, CPTFTID, FKID and Value keys with CustomFieldDefinition. It
     * drops KTID, name, precision, sort order, related items and validation, and its O list holds
     * plain strings rather than FilterOption objects, so a definition must be converted before
     * sending.
     */
    public static class CustomFieldValue {
        @com.google.gson.annotations.SerializedName("CPTFID")
        public int customFieldId;
        @com.google.gson.annotations.SerializedName("CPTFNID")
        public int customFieldNameId;
        @com.google.gson.annotations.SerializedName("CPTFTID")
        public int customFieldTypeId;
        @com.google.gson.annotations.SerializedName("FKID")
        public int fieldKeyId;
        @com.google.gson.annotations.SerializedName("Value")
        public String value;
        @com.google.gson.annotations.SerializedName("O")
        public List<String> options;
    }

    /** One row of the profile's custom card, made from a CustomFieldDefinition (options only for types 4 to 6). */
    public static class ProfileCustomItemModel {
        public int tabFieldId;
        public int foreignKeyId;
        public int tabFieldType;
        public int nameType;
        public int inputType;
        public String fieldName;
        public String fieldValue;
        public List<BaseModels.FilterOption> selectedItems;
        public List<BaseModels.InformationItemModel> repeatingItems;
    }

    public static class CustomInfoResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public CustomInfoTabs data;
        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }
    
    /**
     * Either tab list is null if its key is absent; both use the same CustomFieldDefinition shape.
     */
    public static class CustomInfoTabs {
        @com.google.gson.annotations.SerializedName("CustomInfoTabFields")
        public List<CustomFieldDefinition> customInfoTabFields;
        @com.google.gson.annotations.SerializedName("CustomOtherInfoTabFields")
        public List<CustomFieldDefinition> customOtherInfoTabFields;
        @com.google.gson.annotations.SerializedName("TortaRexVerified")
        public VerifiedMeasures tortaRexVerified;
    }

    /**
     * Pairs a form's ids, text, version and counts with option and related-item lists of the same
     * BaseModels types a field definition uses.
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
     * Min and Max are ints, so a missing key reads as 0; a field without bounds looks the same as
     * one bounded at zero.
     */
    public static class ValidationInfo {

        @com.google.gson.annotations.SerializedName("VT")
        public int valueType;
        @com.google.gson.annotations.SerializedName("VM")
        public String valueMessage;
        @com.google.gson.annotations.SerializedName("Min")
        public int min;
        @com.google.gson.annotations.SerializedName("Max")
        public int max;
        /**
         * Primitive boolean, so it reads false when IV is absent.
         */
        @com.google.gson.annotations.SerializedName("IV")
        public boolean inputValid;
    }

    /**
     * Height and weight use separate BaseModels types, and either may be null on its own.
     */
    public static class VerifiedMeasures {
        @com.google.gson.annotations.SerializedName("VerifiedHeight")
        public BaseModels.VerifiedInfoHeight verifiedHeight;
        @com.google.gson.annotations.SerializedName("VerifiedWeight")
        public BaseModels.VerifiedInfoWeight verifiedWeight;
    }
}
