package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class ProfileModels {

    /**
     * Addresses appear here only as int ids. ProfileData carries full AddressEntry objects
     * instead, and ProfileDetails carries OptionModel objects under the same HomeAddress and
     * CampusAddress keys.
     */
    public static class ContactAddresses {
        @rk.c_2("CampusAddressID")
        public int campusAddressId;
        @rk.c_2("HomeAddressID")
        public int homeAddressId;
        @rk.c_2("Phones")
        public List<BaseModels.InformationItemModel> phones;
        @rk.c_2("Emails")
        public List<BaseModels.InformationItemModel> emails;
    }

    public static class ContactResponse {
        @rk.c_2("Data")
        public ContactAddresses data;
        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * The short keys match ProfileDetails, such as FN, MN, LN, WT, JN, DOB and SID. Where a field
     * name differs, the key decides. "JN" is jerseyNumber here and jerseyName there.
     */
    public static class ProfileData {
        @rk.c_2("ED")
        public List<Integer> examDates;
        @rk.c_2("FN")
        public String firstName;
        @rk.c_2("MN")
        public String middleName;
        @rk.c_2("LN")
        public String lastName;
        @rk.c_2("WT")
        public String weight;
        @rk.c_2("JN")
        public String jerseyNumber;
        @rk.c_2("MJ")
        public String major;
        @rk.c_2("SIB")
        public String sibling;
        @rk.c_2("SID")
        public String studentId;
        @rk.c_2("RMT")
        public String remoteType;
        @rk.c_2("ACN")
        public String accountName;
        @rk.c_2("MKN")
        public String marketingName;
        @rk.c_2("DOB")
        public String dateOfBirth;
        @rk.c_2("HT")
        public String height;
        /**
         * Single values are sent under AGY, RP, PLS, ATT and AST. ProfileDetails returns lists
         * under the same stems with an O added: AGYO, RPO, PLSO, ATTO and ASTO.
         */
        @rk.c_2("AGY")
        public String agency;
        @rk.c_2("RP")
        public String recruitingPeriod;
        @rk.c_2("PC")
        public String positionCode;
        @rk.c_2("PLS")
        public String playerLevel;
        @rk.c_2("ATT")
        public String attendance;
        @rk.c_2("AST")
        public String assistantStatus;

        @rk.c_2("CampusAddress")
        public BaseModels.AddressEntry campusAddress;
        @rk.c_2("HomeAddress")
        public BaseModels.AddressEntry homeAddress;

        /**
         * These four lists use PA, EA, PU and EU. ProfileDetails and ContactAddresses use Phones
         * and Emails instead.
         */
        @rk.c_2("PA")
        public List<BaseModels.InformationItemModel> phoneAddresses;
        @rk.c_2("EA")
        public List<BaseModels.InformationItemModel> emailAddresses;
        @rk.c_2("PU")
        public List<BaseModels.InformationItemModel> phoneUsers;
        @rk.c_2("EU")
        public List<BaseModels.InformationItemModel> emailUsers;
        @rk.c_2("PD")
        public List<Integer> positionDivisions;
    }

    /**
     * UID and JFID are ints, so an unset id is sent as 0 rather than left out.
     */
    public static class ProfileRequest {
        @rk.c_2("UID")
        public int uid;
        @rk.c_2("JFID")
        public int jfid;
        @rk.c_2("SessionHashKey")
        public String sessionHashKey;
        @rk.c_2("SportID")
        public int sportId;
        @rk.c_2("ProfileData")
        public ProfileData profileData;
    }

    public static class ProfileResponse {
        @rk.c_2("Data")
        public ProfileDetails data;
        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Phone and email type choices come as AddressModel lists, while the other choice lists use
     * FilterOption. HomeAddress and CampusAddress are OptionModel here, not the AddressEntry type
     * used in ProfileData.
     */
    public static class ProfileDetails {
        @rk.c_2("Phones")
        public List<BaseModels.InformationItemModel> phones;
        @rk.c_2("Emails")
        public List<BaseModels.InformationItemModel> emails;
        @rk.c_2("PhoneTypes")
        public List<BaseModels.AddressModel> phoneTypes;
        @rk.c_2("EmailTypes")
        public List<BaseModels.AddressModel> emailTypes;

        @rk.c_2("UID")
        public int uid;
        @rk.c_2("JFID")
        public int jfid;
        @rk.c_2("HS")
        public String highSchool;
        @rk.c_2("FN")
        public String firstName;
        @rk.c_2("MN")
        public String middleName;
        @rk.c_2("LN")
        public String lastName;
        @rk.c_2("WT")
        public String weight;
        @rk.c_2("JN")
        public String jerseyName;
        @rk.c_2("MJ")
        public String major;
        @rk.c_2("SIB")
        public String sibling;
        @rk.c_2("SID")
        public String studentId;
        @rk.c_2("RMT")
        public String remoteType;
        @rk.c_2("ACN")
        public String accountName;
        @rk.c_2("MKN")
        public String marketingName;
        @rk.c_2("DOB")
        public String dateOfBirth;

        @rk.c_2("HTO")
        public List<BaseModels.FilterOption> homeTownOptions;
        @rk.c_2("AGYO")
        public List<BaseModels.FilterOption> agencyOptions;
        @rk.c_2("RPO")
        public List<BaseModels.FilterOption> recruitingPeriodOptions;
        @rk.c_2("PUO")
        public List<BaseModels.FilterOption> phoneUseOptions;
        @rk.c_2("SYTO")
        public List<BaseModels.FilterOption> syncOptions;
        @rk.c_2("PLSO")
        public List<BaseModels.FilterOption> playerLevelOptions;
        @rk.c_2("ATTO")
        public List<BaseModels.FilterOption> attendanceOptions;
        @rk.c_2("ASTO")
        public List<BaseModels.FilterOption> assistantStatusOptions;
        @rk.c_2("Sports")
        public List<BaseModels.InformationItemModel> sports;

        @rk.c_2("HomeAddress")
        public BaseModels.OptionModel homeAddress;
        @rk.c_2("CampusAddress")
        public BaseModels.OptionModel campusAddress;
    }
}
