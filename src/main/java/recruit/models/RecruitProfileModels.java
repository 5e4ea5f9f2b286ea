/*
 * Declares the Gson-mapped request and reply bodies for a single recruit profile. RecruitRequest
 * is sent with RecruitID, SessionHashKey, SportID and a CoreData body of RecruitCoreData.
 * RecruitProfileResponse returns a RecruitProfile under Data, and RecruitResponse returns a
 * BackgroundCheck, each beside SuccessInfo. RecruitProfile nests BackgroundCheck, GuardianInfo and
 * BaseModels contact lists, so one reply fills the whole tree at once.
 */
package recruit.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Recruit profile models
 */
public class RecruitProfileModels {

    // ================================
    // REQUEST DTOs
    // ================================

    /**
     * Request for recruit operations
     */
    public static class RecruitRequest {
        /**
         * RecruitID and SportID are primitive ints, so both are always written and are 0 if never
         * set.
         */
        @SerializedName("RecruitID")
        public int a;                    // RecruitID

        @SerializedName("SessionHashKey")
        public String b;                 // SessionHashKey

        @SerializedName("SportID")
        public int c;                    // SportID

        /**
         * CoreData nests a RecruitCoreData object; if left null, it is written according to the
         * Gson instance's null settings rather than as an empty object.
         */
        @SerializedName("CoreData")
        public RecruitCoreData d;     // CoreData
    }

    public static class RecruitCoreData {
        @SerializedName("FN")
        public String a;                 // FN

        @SerializedName("LN")
        public String b;                 // LN

        /**
         * PA, EA, PU and EU are lists of BaseModels.ContactEntry objects, while PD and ED are
         * lists of boxed Integers that can carry JSON null elements as null.
         */
        @SerializedName("PA")
        public List<BaseModels.ContactEntry> c;        // PA

        @SerializedName("EA")
        public List<BaseModels.ContactEntry> d;        // EA

        @SerializedName("PU")
        public List<BaseModels.ContactEntry> e;        // PU

        @SerializedName("EU")
        public List<BaseModels.ContactEntry> f;        // EU

        /**
         * Integer elements hold only whole numbers; a fractional or out-of-int-range value makes
         * Gson throw while parsing.
         */
        @SerializedName("PD")
        public List<Integer> g;           // PD

        @SerializedName("ED")
        public List<Integer> h;           // ED
    }

    // ================================
    // RESPONSE DTOs
    // ================================


    /**
     * Guardian information model
     */
    public static class GuardianInfo {
        /**
         * ID is the only numeric field; every other guardian key is kept as a raw string with no
         * format checks.
         */
        @SerializedName("ID")
        public int a;                    // ID

        @SerializedName("GFN")
        public String b;                 // GFN

        @SerializedName("GLN")
        public String c;                 // GLN

        @SerializedName("GHS")
        public String d;                 // GHS

        @SerializedName("GTD")
        public String e;                 // GTD

        @SerializedName("GHP")
        public String f;                 // GHP

        @SerializedName("GMP")
        public String g;                 // GMP

        @SerializedName("GOP")
        public String h;                 // GOP

        @SerializedName("GE")
        public String i;                 // GE

    }

    public static class BackgroundCheck {
        /**
         * CW is text, while OS, HasViolation and IsImpermissible are primitive booleans, so a key
         * missing from the reply reads as false, which cannot be told apart from an explicit
         * false.
         */
        @SerializedName("CW")
        public String checkWarning;                 // CW

        @SerializedName("OS")
        public boolean isOfficialStatus;                    // OS

        @SerializedName("HasViolation")
        public boolean isHasViolation;               // HasViolation

        @SerializedName("IsImpermissible")
        public boolean isImpermissible;            // IsImpermissible
    }

    /**
     * Recruit profile model
     */
    public static class RecruitProfile {
        /**
         * RID, JFID and PY are primitive ints that read as 0 when absent; the other scalar keys
         * are strings.
         */
        @SerializedName("RID")
        public int a;                    // RID

        @SerializedName("JFID")
        public int b;                    // JFID

        @SerializedName("HS")
        public String c;                 // HS

        @SerializedName("FN")
        public String d;                 // FN

        @SerializedName("LN")
        public String e;                 // LN

        @SerializedName("PY")
        public int f;                    // PY

        @SerializedName("HSN")
        public String g;                 // HSN

        @SerializedName("HSC")
        public String h;                 // HSC

        @SerializedName("HSS")
        public String i;                 // HSS

        /**
         * CI nests a BackgroundCheck, the same type that RecruitResponse returns on its own under
         * Data.
         */
        @SerializedName("CI")
        public BackgroundCheck j;           // CI

        @SerializedName("Phones")
        public List<BaseModels.ContactEntry> k;      // Phones

        @SerializedName("Emails")
        public List<BaseModels.ContactEntry> l;      // Emails

        /**
         * PhoneTypes and EmailTypes are lists of BaseModels.ContactType, separate from the
         * ContactEntry lists under Phones and Emails.
         */
        @SerializedName("PhoneTypes")
        public List<BaseModels.ContactType> m; // PhoneTypes

        @SerializedName("EmailTypes")
        public List<BaseModels.ContactType> n; // EmailTypes

        @SerializedName("Guardians")
        public List<GuardianInfo> o;        // Guardians
    }

    /**
     * Response for recruit operations
     */
    public static class RecruitProfileResponse {
        /**
         * Uses the same Data and SuccessInfo keys as RecruitResponse; only the nested type
         * (RecruitProfile versus BackgroundCheck) and the Java field names differ.
         */
        @SerializedName("Data")
        public RecruitProfileModels.RecruitProfile a;           // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b; // Success
    }

    /**
     * Response for recruit operations
     */
    public static class RecruitResponse {
        @SerializedName("Data")
        public RecruitProfileModels.BackgroundCheck data;           // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }



}
