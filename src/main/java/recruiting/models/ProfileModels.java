/*
 * Gson models for reading and saving a recruit profile and its contacts. ProfileResponse wraps
 * ProfileDetails, which returns name and id fields together with the choice lists used to fill
 * them. ProfileRequest sends edits back as ProfileData under top-level UID, JFID, session key and
 * sport id. ContactResponse wraps ContactAddresses, which give phone and email lists plus the two
 * address ids.
 */
package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class ProfileModels {

    /**
     * Addresses appear only as int ids; Gson leaves 0 when either key is missing.
     */
    public static class ContactAddresses {
        @com.google.gson.annotations.SerializedName("CampusAddressID")
        public int campusAddressId;
        @com.google.gson.annotations.SerializedName("HomeAddressID")
        public int homeAddressId;
        @com.google.gson.annotations.SerializedName("Phones")
        public List<BaseModels.InformationItemModel> phones;
        @com.google.gson.annotations.SerializedName("Emails")
        public List<BaseModels.InformationItemModel> emails;
    }

    public static class ContactResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public ContactAddresses data;
        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Most scalars are Strings, weight, height and date of birth included, so formats are whatever
     * the server sends and no parsing happens here; only ED and PD are integer lists.
     */
    public static class ProfileData {
        @com.google.gson.annotations.SerializedName("ED")
        public List<Integer> examDates;
        @com.google.gson.annotations.SerializedName("FN")
        public String firstName;
        @com.google.gson.annotations.SerializedName("MN")
        public String middleName;
        @com.google.gson.annotations.SerializedName("LN")
        public String lastName;
        @com.google.gson.annotations.SerializedName("WT")
        public String weight;
        @com.google.gson.annotations.SerializedName("JN")
        public String jerseyNumber;
        @com.google.gson.annotations.SerializedName("MJ")
        public String major;
        @com.google.gson.annotations.SerializedName("SIB")
        public String sibling;
        @com.google.gson.annotations.SerializedName("SID")
        public String studentId;
        @com.google.gson.annotations.SerializedName("RMT")
        public String remoteType;
        @com.google.gson.annotations.SerializedName("ACN")
        public String accountName;
        @com.google.gson.annotations.SerializedName("MKN")
        public String marketingName;
        @com.google.gson.annotations.SerializedName("DOB")
        public String dateOfBirth;
        @com.google.gson.annotations.SerializedName("HT")
        public String height;
        /**
         * AGY, RP, PLS, ATT and AST each hold one chosen value; their choice lists arrive in
         * ProfileDetails under the same key with an O suffix, such as AGYO.
         */
        @com.google.gson.annotations.SerializedName("AGY")
        public String agency;
        @com.google.gson.annotations.SerializedName("RP")
        public String recruitingPeriod;
        @com.google.gson.annotations.SerializedName("PC")
        public String positionCode;
        @com.google.gson.annotations.SerializedName("PLS")
        public String playerLevel;
        @com.google.gson.annotations.SerializedName("ATT")
        public String attendance;
        @com.google.gson.annotations.SerializedName("AST")
        public String assistantStatus;

        /**
         * Full AddressEntry objects, unlike the int ids in ContactAddresses and the OptionModel
         * values that ProfileDetails returns for the same keys.
         */
        @com.google.gson.annotations.SerializedName("CampusAddress")
        public BaseModels.AddressEntry campusAddress;
        @com.google.gson.annotations.SerializedName("HomeAddress")
        public BaseModels.AddressEntry homeAddress;

        /**
         * PA, EA, PU and EU form phone and email pairs of one InformationItemModel type, whereas
         * ContactAddresses and ProfileDetails carry single Phones and Emails lists.
         */
        @com.google.gson.annotations.SerializedName("PA")
        public List<BaseModels.InformationItemModel> phoneAddresses;
        @com.google.gson.annotations.SerializedName("EA")
        public List<BaseModels.InformationItemModel> emailAddresses;
        @com.google.gson.annotations.SerializedName("PU")
        public List<BaseModels.InformationItemModel> phoneUsers;
        @com.google.gson.annotations.SerializedName("EU")
        public List<BaseModels.InformationItemModel> emailUsers;
        @com.google.gson.annotations.SerializedName("PD")
        public List<Integer> positionDivisions;
    }

    /**
     * The recruit is named by UID and JFID at this level, the same keys ProfileDetails returns, so
     * ProfileData itself carries no id.
     */
    public static class ProfileRequest {
        @com.google.gson.annotations.SerializedName("UID")
        public int uid;
        @com.google.gson.annotations.SerializedName("JFID")
        public int jfid;
        @com.google.gson.annotations.SerializedName("SessionHashKey")
        public String sessionHashKey;
        @com.google.gson.annotations.SerializedName("SportID")
        public int sportId;
        /**
         * Under Gson's defaults, null fields inside it are left out of the JSON unless
         * serializeNulls is turned on.
         */
        @com.google.gson.annotations.SerializedName("ProfileData")
        public ProfileData profileData;
    }

    /**
     * Data is ProfileDetails, not ProfileData, so saving a loaded profile means copying fields
     * into a new ProfileData.
     */
    public static class ProfileResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public ProfileDetails data;
        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Phone and email type choices come as AddressModel lists, while the other choice lists use
     * FilterOption. HomeAddress and CampusAddress are OptionModel here, not the AddressEntry type
     * used in ProfileData.
     */
    public static class ProfileDetails {
        @com.google.gson.annotations.SerializedName("Phones")
        public List<BaseModels.InformationItemModel> phones;
        @com.google.gson.annotations.SerializedName("Emails")
        public List<BaseModels.InformationItemModel> emails;
        @com.google.gson.annotations.SerializedName("PhoneTypes")
        public List<BaseModels.OptionModel> phoneTypes;
        @com.google.gson.annotations.SerializedName("EmailTypes")
        public List<BaseModels.OptionModel> emailTypes;

        /**
         * Both ids are ints and read as 0 when absent.
         */
        @com.google.gson.annotations.SerializedName("UID")
        public int uid;
        @com.google.gson.annotations.SerializedName("JFID")
        public int jfid;
        /**
         * ProfileData has no HS key, so this value is read but never part of a ProfileRequest.
         */
        @com.google.gson.annotations.SerializedName("HS")
        public String highSchool;
        @com.google.gson.annotations.SerializedName("FN")
        public String firstName;
        @com.google.gson.annotations.SerializedName("MN")
        public String middleName;
        @com.google.gson.annotations.SerializedName("LN")
        public String lastName;
        @com.google.gson.annotations.SerializedName("WT")
        public String weight;
        /**
         * Same JN key as in ProfileData, where the value lands in a field named jerseyNumber.
         */
        @com.google.gson.annotations.SerializedName("JN")
        public String jerseyName;
        @com.google.gson.annotations.SerializedName("MJ")
        public String major;
        @com.google.gson.annotations.SerializedName("SIB")
        public String sibling;
        @com.google.gson.annotations.SerializedName("SID")
        public String studentId;
        @com.google.gson.annotations.SerializedName("RMT")
        public String remoteType;
        @com.google.gson.annotations.SerializedName("ACN")
        public String accountName;
        @com.google.gson.annotations.SerializedName("MKN")
        public String marketingName;
        @com.google.gson.annotations.SerializedName("DOB")
        public String dateOfBirth;

        /**
         * HTO has no counterpart in ProfileData, whose HT key maps to height.
         */
        @com.google.gson.annotations.SerializedName("HTO")
        public List<BaseModels.FilterOption> homeTownOptions;
        @com.google.gson.annotations.SerializedName("AGYO")
        public List<BaseModels.FilterOption> agencyOptions;
        @com.google.gson.annotations.SerializedName("RPO")
        public List<BaseModels.FilterOption> recruitingPeriodOptions;
        /**
         * FilterOption choices, while the PU key in ProfileData holds InformationItemModel
         * entries.
         */
        @com.google.gson.annotations.SerializedName("PUO")
        public List<BaseModels.FilterOption> phoneUseOptions;
        /**
         * No ProfileData key pairs with SYTO, so a choice from this list is not sent in a
         * ProfileRequest.
         */
        @com.google.gson.annotations.SerializedName("SYTO")
        public List<BaseModels.FilterOption> syncOptions;
        @com.google.gson.annotations.SerializedName("PLSO")
        public List<BaseModels.FilterOption> playerLevelOptions;
        @com.google.gson.annotations.SerializedName("ATTO")
        public List<BaseModels.FilterOption> attendanceOptions;
        @com.google.gson.annotations.SerializedName("ASTO")
        public List<BaseModels.FilterOption> assistantStatusOptions;
        @com.google.gson.annotations.SerializedName("Sports")
        public List<BaseModels.InformationItemModel> sports;

        @com.google.gson.annotations.SerializedName("HomeAddress")
        public BaseModels.OptionModel homeAddress;
        @com.google.gson.annotations.SerializedName("CampusAddress")
        public BaseModels.OptionModel campusAddress;
    }
}
