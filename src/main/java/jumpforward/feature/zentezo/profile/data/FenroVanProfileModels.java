/*
 * Gson-mapped request and response shapes for one profile record, with each Java field bound to a
 * short JSON key by @SerializedName. Response wraps a SuccessInfoModel and a
 * FenroVanProfileDataModel for reading the profile. EditFenroVanModel wraps an
 * EditFenroVanProfileDataModel to send changes back. SubmitResponse returns the resulting phone
 * and email lists and address IDs. The read side supplies option lists for several fields, where
 * the edit side sends one String per field and splits phones and emails into add, update and
 * delete groups.
 */
package jumpforward.feature.zentezo.profile.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class FenroVanProfileModels {

    /**
     * Read envelope: successInfo holds the call's outcome and data holds the profile; either stays
     * null when its key is absent from the JSON.
     */
    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;

        @SerializedName("Data")
        public FenroVanProfileDataModel data;
    }

    /**
     * Profile as read; int fields stay 0 and object fields stay null when Gson finds no matching
     * key.
     */
    public static class FenroVanProfileDataModel {
        @SerializedName("JFID")
        public int jfDataId;

        @SerializedName("UID")
        public int userID;

        @SerializedName("LN")
        public String lastName;

        @SerializedName("FN")
        public String firstName;

        @SerializedName("MN")
        public String middleName;

        @SerializedName("SID")
        public String studentID;

        @SerializedName("JN")
        public String jerseyNumber;

        @SerializedName("ACN")
        public String accessCardNumber;

        @SerializedName("MKN")
        public String mailboxKeyNumber;

        @SerializedName("HS")
        public String headshot;

        /**
         * The List<SelectItemModel> fields carry option lists, not a single value;
         * EditFenroVanProfileDataModel sends one String for several of them under the key without
         * the trailing O, e.g. AGYO becomes AGY and HTO becomes HT.
         */
        @SerializedName("AGYO")
        public List<BaseModels.SelectItemModel> anticipatedGradYearOptions;

        @SerializedName("HTO")
        public List<BaseModels.SelectItemModel> heightOptions;

        @SerializedName("WT")
        public String weight;

        @SerializedName("DOB")
        public String dateOfBirth;

        @SerializedName("RPO")
        public List<BaseModels.SelectItemModel> recruitedPositionOptions;

        @SerializedName("PUO")
        public List<BaseModels.SelectItemModel> positionCoachOptions;

        @SerializedName("MJ")
        public String major;

        @SerializedName("ATTO")
        public List<BaseModels.SelectItemModel> athleteTypeOptions;

        @SerializedName("SYTO")
        public List<BaseModels.SelectItemModel> yearOfAthletes;

        @SerializedName("PLSO")
        public List<BaseModels.SelectItemModel> playingStatusOptions;

        @SerializedName("ASTO")
        public List<BaseModels.SelectItemModel> activeStatusOptions;

        @SerializedName("SIB")
        public String siblings;

        @SerializedName("RMT")
        public String roommate;

        /**
         * EmailTypes and PhoneTypes are KeyValueModel lists kept apart from the Emails and Phones
         * entries further down.
         */
        @SerializedName("EmailTypes")
        public List<BaseModels.KeyValueModel> emailTypes;

        @SerializedName("PhoneTypes")
        public List<BaseModels.KeyValueModel> phoneTypes;

        @SerializedName("Sports")
        public List<BaseModels.ListItemModel> sports;

        @SerializedName("HomeAddress")
        public BaseModels.KeyValueModel homeAddress;

        @SerializedName("CampusAddress")
        public BaseModels.KeyValueModel campusAddress;

        @SerializedName("Phones")
        public List<BaseModels.ListItemModel> phones;

        @SerializedName("Emails")
        public List<BaseModels.ListItemModel> emails;
    }

    /**
     * Envelope returned after an edit is submitted, with the same SuccessInfo and Data keys as
     * Response.
     */
    public static class SubmitResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;

        @SerializedName("Data")
        public FenroVanProfileSubmitDataModel data;
    }

    public static class FenroVanProfileSubmitDataModel {
        @SerializedName("Emails")
        public List<BaseModels.ListItemModel> emails;

        @SerializedName("Phones")
        public List<BaseModels.ListItemModel> phones;

        /**
         * Address IDs arrive as primitives, so a missing key reads as 0 rather than null.
         */
        @SerializedName("CampusAddressID")
        public int campusAddressId;

        @SerializedName("HomeAddressID")
        public int homeAddressId;
    }

    /**
     * Top-level edit request: UID, JFID, SportID and SessionHashKey go beside the nested
     * ProfileData object.
     */
    public static class EditFenroVanModel {
        @SerializedName("UID")
        public int userID;

        @SerializedName("JFID")
        public int jfDataId;

        @SerializedName("SportID")
        public int sportId;

        @SerializedName("SessionHashKey")
        public String sessionHash;

        @SerializedName("ProfileData")
        public EditFenroVanProfileDataModel profileData;
    }

    /**
     * Edit payload; unlike the read model it has a single height String under HT and no option
     * lists.
     */
    public static class EditFenroVanProfileDataModel {

        @SerializedName("FN")
        public String firstName;

        @SerializedName("MN")
        public String middleName;

        @SerializedName("LN")
        public String lastName;

        @SerializedName("SID")
        public String studentID;

        @SerializedName("JN")
        public String jerseyNumber;

        @SerializedName("ACN")
        public String accessCardNumber;

        @SerializedName("MKN")
        public String mailboxKeyNumber;

        @SerializedName("DOB")
        public String dateOfBirth;

        @SerializedName("HT")
        public String height;

        @SerializedName("WT")
        public String weight;

        @SerializedName("RMT")
        public String roommate;

        @SerializedName("SIB")
        public String siblings;

        @SerializedName("RP")
        public String recruitedPosition;

        @SerializedName("PC")
        public String positionCoach;

        @SerializedName("MJ")
        public String major;

        @SerializedName("ATT")
        public String athleteType;

        @SerializedName("AGY")
        public String anticipatedGrad;

        @SerializedName("PLS")
        public String playingStatus;

        @SerializedName("AST")
        public String activeStatus;

        @SerializedName("HomeAddress")
        public BaseModels.SubmitAddressInfoModel homeAddress;

        @SerializedName("CampusAddress")
        public BaseModels.SubmitAddressInfoModel campusAddress;

        /**
         * Phones travel as three separate lists: new entries under PA, changed entries under PU,
         * and deletions as bare Integer IDs under PD.
         */
        @SerializedName("PA")
        public List<BaseModels.ListItemModel> phonesToAdd;

        @SerializedName("PU")
        public List<BaseModels.ListItemModel> phonesToUpdate;

        @SerializedName("PD")
        public List<Integer> phoneIdsToDelete;

        /**
         * Emails mirror the phone split: EA adds, EU updates, and ED lists Integer IDs to delete.
         */
        @SerializedName("EA")
        public List<BaseModels.ListItemModel> emailsToAdd;

        @SerializedName("EU")
        public List<BaseModels.ListItemModel> emailsToUpdate;

        @SerializedName("ED")
        public List<Integer> emailIdsToDelete;
    }
}
