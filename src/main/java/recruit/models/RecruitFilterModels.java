package recruit.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Models for Recruit Filter APIs
 *
 * Contains:
 * - Request/Response DTOs
 * - Profile Section Models
 * - String/Model pairs
 */
public class RecruitFilterModels {

    // ================================
    // REQUEST DTOs
    // ================================

    /**
     * Request carrying IDs with session and sport
     */
    public static class SessionIdsRequest {
        /**
         * Only the key strings in the annotations reach the JSON, so these one-letter fields can
         * be renamed freely in every class here. Changing a key string breaks the mapping with the
         * server. A key may appear only once per class, or Gson rejects the class.
         */
        @SerializedName("IDs")
        public List<String> a;              // IDs

        @SerializedName("SessionHashKey")
        public String b;                    // SessionHashKey

        /**
         * A primitive int is always serialized, so an unset SportID goes out as 0 rather than
         * being left off. The same holds for SportID in every request class below.
         */
        @SerializedName("SportID")
        public int c;                       // SportID
    }

    /**
     * API wrapper for filter request
     */
    public static class FilterRequest {
        /**
         * Sends the string form of the filter; FilterModelResponse reads it back as FilterModels
         * under the same keys, with item lists in place of string lists.
         */
        @SerializedName("FilterData")
        public FilterStrings a;             // FilterData

        @SerializedName("SessionHashKey")
        public String b;                    // SessionHashKey


        @SerializedName("SportID")
        public int c;                       // SportID
    }

    /**
     * Filter response wrapper
     */
    public static class FilterModelResponse {
        /**
         * Data stays null when the response has no Data key, so check it before reading the filter
         * fields. The same applies to every Data and SuccessInfo wrapper in this file.
         */
        @SerializedName("Data")
        public FilterModels a;     // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;   // Success
    }

    // ================================
    // STRING/MODEL DATA TRANSFER OBJECTS
    // ================================

    /**
     * String representation of filter data for API transport
     */
    public static class FilterStrings {
        /**
         * Every key here matches one in FilterModels. The list keys carry plain strings here and
         * ListItem objects there, so element types must not be swapped between the two classes.
         */
        @SerializedName("AreaCode")
        public String a;                    // AreaCode

        @SerializedName("ETSN")
        public String b;                    // ETSN

        @SerializedName("HSN")
        public String c;                    // HSN

        @SerializedName("HSCI")
        public List<String> d;               // HSCI

        @SerializedName("HSCO")
        public List<String> e;               // HSCO

        @SerializedName("HSCT")
        public List<String> f;               // HSCT

        @SerializedName("HSS")
        public List<String> g;               // HSS

        @SerializedName("HST")
        public List<String> h;               // HST

        @SerializedName("Tag")
        public List<String> i;                         // Tag

        @SerializedName("RC")
        public List<String> j;                               // RC

        @SerializedName("ZipCode")
        public String k;                          // ZipCode

        /**
         * SF and HPO are Boolean objects, so they have three states: true, false and null. With
         * Gson's default settings a null one is left out of the JSON, which is not the same as
         * sending false.
         */
        @SerializedName("SF")
        public Boolean l;                            // SF

        @SerializedName("HPO")
        public Boolean m;                            // HPO
    }

    /**
     * Model representation of filter data
     */
    public static class FilterModels {
        @SerializedName("AreaCode")
        public String a;                    // AreaCode

        @SerializedName("ETSN")
        public String b;                    // ETSN

        @SerializedName("HSN")
        public String c;                    // HSN

        /**
         * Same keys as the List<String> fields of FilterStrings, but read as ListItem objects; a
         * plain string array under these keys fails to parse here.
         */
        @SerializedName("HSCI")
        public List<BaseModels.ListItem> d;       // HSCI

        @SerializedName("HSCO")
        public List<BaseModels.ListItem> e;       // HSCO

        @SerializedName("HSCT")
        public List<BaseModels.ListItem> f;       // HSCT

        @SerializedName("HSS")
        public List<BaseModels.ListItem> g;       // HSS

        @SerializedName("HST")
        public List<BaseModels.ListItem> h;       // HST

        @SerializedName("Tag")
        public List<BaseModels.ListItem> i;       // Tag

        @SerializedName("RC")
        public List<BaseModels.ListItem> j;       // RC

        @SerializedName("ZipCode")
        public String k;                          // ZipCode

        @SerializedName("SF")
        public Boolean l;                    // SF

        @SerializedName("HPO")
        public Boolean m;                    // HPO
    }

    // ================================
    // PROFILE SECTION MODELS
    // ================================

    /**
     * Sport events section of the profile section data
     */
    public static class SportsSection {
        /**
         * Each list is null, not empty, when its key is missing from the JSON, so check for null
         * before iterating.
         */
        @SerializedName("Sport")
        public List<BaseModels.ListItem> a;

        @SerializedName("SportEvents")
        public List<BaseModels.ListItem> b;

        @SerializedName("Tickets")
        public List<BaseModels.ListItem> c;

        @SerializedName("Status")
        public List<BaseModels.ListItem> d;

        @SerializedName("VisitTypes")
        public List<BaseModels.ListItem> e;
    }

    /**
     * Skill evaluation section of the profile section data
     */
    public static class SkillEvalSection {
        @SerializedName("SkillEvalFilterBy")
        public String a;

        /**
         * Start and end dates stay raw strings. No date parsing happens in this class, so their
         * format is whatever the JSON carries.
         */
        @SerializedName("SkillEvalStartDateAdded")
        public String b;

        @SerializedName("SkillEvalEndDateAdded")
        public String c;

        @SerializedName("SkillEvalCoaches")
        public List<BaseModels.ListItem> d;

        @SerializedName("SkillEvalForms")
        public List<BaseModels.ListItem> e;

        @SerializedName("SkillEvalMatchBy")
        public String f;

        @SerializedName("SkillEvalFormByNumber")
        public List<BaseModels.ListItem> g;

        @SerializedName("SkillEvalDropDownByNumber")
        public List<BaseModels.ListItem> h;

        @SerializedName("NumberOperators")
        public List<BaseModels.ListItem> i;

        /**
         * Primitive longs: a missing or null key leaves 0, so an unset operator cannot be told
         * from an ID of 0.
         */
        @SerializedName("AverageOperatorID")
        public long j;

        @SerializedName("TotalOperatorID")
        public long k;

        /**
         * The values paired with those operators are strings, not numbers, so any numeric
         * comparison needs the caller to parse them first.
         */
        @SerializedName("AverageValue")
        public String l;

        @SerializedName("TotalValue")
        public String m;

        @SerializedName("SkillEvalFormByQuestion")
        public List<BaseModels.ListItem> n;

        @SerializedName("SkillEvalDropDownByQuestion")
        public List<BaseModels.ListItem> o;

        @SerializedName("SkillEvalQuestions")
        public List<BaseModels.ListItem> p;

        @SerializedName("SkillEvalAnswers")
        public List<BaseModels.ListItem> q;
    }

    // ================================
    // PROFILE SECTION DTOs
    // ================================

    /**
     * Profile section criteria with model lists
     */
    public static class ProfileSectionModels {
        /**
         * Same keys as FilterCriteria, with ListItem lists where that class has string lists. FCD,
         * FN and ZipCode are plain strings in both. HSST, HSZipCode and the two section objects
         * have no counterpart in FilterCriteria.
         */
        @SerializedName("CS")
        public List<BaseModels.ListItem> a;                 // CS

        @SerializedName("FC")
        public List<BaseModels.ListItem> b;                 // FC

        @SerializedName("FCD")
        public String c;                              // FCD

        @SerializedName("FN")
        public String d;                              // FN

        @SerializedName("GY")
        public List<BaseModels.ListItem> e;                 // GY

        @SerializedName("PP")
        public List<BaseModels.ListItem> f;                 // PP

        @SerializedName("RA")
        public List<BaseModels.ListItem> g;                 // RA

        @SerializedName("RC")
        public List<BaseModels.ListItem> h;                 // RC

        @SerializedName("RP")
        public List<BaseModels.ListItem> i;                 // RP

        @SerializedName("Tag")
        public List<BaseModels.ListItem> j;                 // Tag

        @SerializedName("TOU")
        public List<BaseModels.ListItem> k;                 // TOU

        @SerializedName("ST")
        public List<BaseModels.ListItem> l;

        @SerializedName("ZipCode")
        public String m;                          // Zip Code

        @SerializedName("HSST")
        public List<BaseModels.ListItem> n;

        @SerializedName("HSZipCode")
        public String o;

        /**
         * Nested section objects stay null when their key is absent, whatever the list fields
         * above hold.
         */
        @SerializedName("SportEventsSection")
        public SportsSection p;

        @SerializedName("SkillEvalSection")
        public SkillEvalSection q;
    }

    // ================================
    // DP DTOs
    // ================================

    /**
     * DP String Criteria DTO
     */
    public static class DpStringFilter {
        /**
         * Same keys and types as DpFilterStrings; DpModelCriteria and DpFilterModels likewise
         * match each other field for field.
         */
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("DPST")
        public List<String> b;               // DPST - List of strings

        @SerializedName("DPUT")
        public List<String> c;               // DPUT - List of strings

        @SerializedName("DPFS")
        public List<String> d;               // DPFS - List of strings
    }

    /**
     * DP Model Criteria DTO
     */
    public static class DpModelCriteria {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("DPST")
        public List<BaseModels.ListItem> b;               // DPST

        @SerializedName("DPUT")
        public List<BaseModels.ListItem> c;               // DPUT

        @SerializedName("DPFS")
        public List<BaseModels.ListItem> d;               // DPFS
    }

    /**
     * DP Model Response DTO
     */
    public static class DpCriteriaResponse {
        @SerializedName("Data")
        public DpModelCriteria a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    /**
     * DP filter string DTO
     */
    public static class DpFilterStrings {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("DPST")
        public List<String> b;               // DPST - List of strings

        @SerializedName("DPUT")
        public List<String> c;               // DPUT - List of strings

        @SerializedName("DPFS")
        public List<String> d;               // DPFS - List of strings
    }

    /**
     * DP filter model DTO
     */
    public static class DpFilterModels {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("DPST")
        public List<BaseModels.ListItem> b;               // DPST

        @SerializedName("DPUT")
        public List<BaseModels.ListItem> c;               // DPUT

        @SerializedName("DPFS")
        public List<BaseModels.ListItem> d;               // DPFS
    }

    /**
     * DP filter model response DTO
     */
    public static class DpFilterResponse {
        @SerializedName("Data")
        public DpFilterModels a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // COST/TAG DTOs
    // ================================

    /**
     * COST/Tag criteria string DTO
     */
    public static class CostTagStrings {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("Tag")
        public List<String> b;               // Tag - List of strings

        @SerializedName("COST")
        public List<String> c;               // COST - List of strings

        @SerializedName("COSP")
        public List<String> d;               // COSP - List of strings

        @SerializedName("COCAT")
        public List<String> e;               // COCAT - List of strings
    }

    /**
     * COST/Tag criteria model DTO
     */
    public static class CostTagModels {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("Tag")
        public List<BaseModels.ListItem> b;               // Tag

        @SerializedName("COST")
        public List<BaseModels.ListItem> c;               // COST

        @SerializedName("COSP")
        public List<BaseModels.ListItem> d;               // COSP

        @SerializedName("COCAT")
        public List<BaseModels.ListItem> e;               // COCAT
    }

    /**
     * COST/Tag model response DTO
     */
    public static class CostTagResponse {
        @SerializedName("Data")
        public CostTagModels a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // SAT/TAG DTOs
    // ================================

    /**
     * SAT/Tag criteria string DTO
     */
    public static class SatTagStrings {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("Tag")
        public List<String> b;               // Tag - List of strings

        @SerializedName("SAYT")
        public List<String> c;               // SAYT - List of strings

        /**
         * SART is a single string here but a ListItem list in SatTagModels under the same key,
         * while Tag, SAYT and SASP are lists on both sides.
         */
        @SerializedName("SART")
        public String d;                          // SART - String

        @SerializedName("SASP")
        public List<String> e;               // SASP - List of strings
    }

    /**
     * SAT/Tag criteria model DTO
     */
    public static class SatTagModels {
        @SerializedName("FN")
        public String a;                    // FN

        @SerializedName("Tag")
        public List<BaseModels.ListItem> b;               // Tag

        @SerializedName("SAYT")
        public List<BaseModels.ListItem> c;               // SAYT

        /**
         * Read as a list of ListItem objects, while SatTagStrings sends SART as one string.
         */
        @SerializedName("SART")
        public List<BaseModels.ListItem> d;               // SART

        @SerializedName("SASP")
        public List<BaseModels.ListItem> e;               // SASP
    }

    /**
     * SAT/Tag model response DTO
     */
    public static class SatTagResponse {
        @SerializedName("Data")
        public SatTagModels a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // CLC DTOs
    // ================================


    /**
     * CLC criteria model DTO
     */
    public static class ClcModels {
        /**
         * CLCI and CLCT are also keys of ClcFilterDataModels, with the same ListItem element type.
         */
        @SerializedName("CLCI")
        public List<BaseModels.ListItem> a;               // CLCI

        @SerializedName("CLCT")
        public List<BaseModels.ListItem> b;               // CLCT
    }

    /**
     * CLC criteria response DTO
     */
    public static class ClcResponse {
        @SerializedName("Data")
        public ClcModels a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // HS DTOs
    // ================================

    /**
     * HS criteria model DTO
     */
    public static class HsModels {
        /**
         * HSCI and HSCT use the same keys and element type as in FilterModels.
         */
        @SerializedName("HSCI")
        public List<BaseModels.ListItem> a;               // HSCI

        @SerializedName("HSCT")
        public List<BaseModels.ListItem> b;               // HSCT
    }

    /**
     * HS criteria response DTO
     */
    public static class HsResponse {
        @SerializedName("Data")
        public HsModels a;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // COMMON MODEL LIST DTOs
    // ================================

    /**
     * Model list response DTO
     */
    public static class ModelListResponse {
        /**
         * Same shape as ListResponse below: Data is a bare list rather than an object, and stays
         * null when the key is absent.
         */
        @SerializedName("Data")
        public List<BaseModels.FilterOption> data;             // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // RESPONSE DTOs
    // ================================

    /**
     * Response wrapper for a model list with SuccessInfo
     */
    public static class ListResponse {
        @SerializedName("Data")
        public List<BaseModels.ListItem> a;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    /**
     * Response wrapper for profile with SuccessInfo
     */
    public static class ProfileResponse {
        @SerializedName("Data")
        public ProfileSectionModels a;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // CLC MODELS
    // ================================

    /**
     * CLC filter criteria strings
     */
    public static class ClcFilterStrings {
        /**
         * Pairs with ClcFilterDataModels: the same eleven keys, with the list keys as strings here
         * and ListItem objects there.
         */
        @SerializedName("AreaCode")
        public String a;

        @SerializedName("CLCFN")
        public String b;

        @SerializedName("CLCI")
        public List<String> c;

        @SerializedName("CLCLN")
        public String d;

        @SerializedName("CLCO")
        public List<String> e;

        @SerializedName("CLCT")
        public List<String> f;

        @SerializedName("CLN")
        public String g;

        @SerializedName("CLS")
        public List<String> h;

        @SerializedName("CLTN")
        public String i;

        @SerializedName("Tag")
        public List<String> j;

        @SerializedName("ZipCode")
        public String k;
    }

    /**
     * CLC filter criteria with model lists
     */
    public static class ClcFilterDataModels {
        @SerializedName("AreaCode")
        public String a;

        @SerializedName("CLCFN")
        public String b;

        @SerializedName("CLCI")
        public List<BaseModels.ListItem> c;

        @SerializedName("CLCLN")
        public String d;

        @SerializedName("CLCO")
        public List<BaseModels.ListItem> e;

        @SerializedName("CLCT")
        public List<BaseModels.ListItem> f;

        @SerializedName("CLN")
        public String g;

        @SerializedName("CLS")
        public List<BaseModels.ListItem> h;

        @SerializedName("CLTN")
        public String i;

        @SerializedName("Tag")
        public List<BaseModels.ListItem> j;

        @SerializedName("ZipCode")
        public String k;
    }

    /**
     * Response for fetching CLC filter data
     */
    public static class ClcFilterModels {
        @SerializedName("Data")
        public ClcFilterDataModels a;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    /**
     * Request for fetching CLC data
     */
    public static class ClcFilterRequest {
        @SerializedName("FilterData")
        public ClcFilterStrings a;

        @SerializedName("SessionHashKey")
        public String b;

        @SerializedName("SportID")
        public int c;
    }

    // ================================
    // CAS MODELS
    // ================================

    /**
     * CAS filter criteria strings
     */
    public static class CasFilterStrings {
        /**
         * Pairs with CasModels: the same five keys, with FN a plain string on both sides.
         */
        @SerializedName("CAS")
        public List<String> a;

        @SerializedName("FN")
        public String b;

        @SerializedName("RP")
        public List<String> c;

        @SerializedName("PS")
        public List<String> d;

        @SerializedName("Tag")
        public List<String> e;
    }

    /**
     * CAS filter criteria models
     */
    public static class CasModels {
        @SerializedName("CAS")
        public List<BaseModels.ListItem> a;

        @SerializedName("FN")
        public String b;

        @SerializedName("RP")
        public List<BaseModels.ListItem> c;

        @SerializedName("PS")
        public List<BaseModels.ListItem> d;

        @SerializedName("Tag")
        public List<BaseModels.ListItem> e;
    }

    /**
     * Request for fetching CAS data
     */
    public static class CasFilterRequest {
        @SerializedName("FilterData")
        public CasFilterStrings a;

        @SerializedName("SessionHashKey")
        public String b;

        @SerializedName("SportID")
        public int c;
    }

    /**
     * Response for CAS data
     */
    public static class CasResponse {
        @SerializedName("Data")
        public CasModels a;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo b;              // Success
    }

    // ================================
    // FILTER CRITERIA MODELS
    // ================================

    /**
     * Filter criteria strings
     */
    public static class FilterCriteria {
        /**
         * String form of the keys in ProfileSectionModels, sent inside NFilterRequest; it has no
         * HSST, HSZipCode or section objects.
         */
        @SerializedName("CS")
        public List<String> a;

        @SerializedName("FC")
        public List<String> b;

        @SerializedName("FCD")
        public String c;

        @SerializedName("FN")
        public String d;

        @SerializedName("GY")
        public List<String> e;

        @SerializedName("PP")
        public List<String> f;

        @SerializedName("RA")
        public List<String> g;

        @SerializedName("RC")
        public List<String> h;

        @SerializedName("RP")
        public List<String> i;

        @SerializedName("ST")
        public List<String> j;

        @SerializedName("Tag")
        public List<String> k;

        @SerializedName("TOU")
        public List<String> l;

        @SerializedName("ZipCode")
        public String m;
    }

    /**
     * Request for fetching filter data
     */
    public static class NFilterRequest {
        /**
         * Same envelope as FilterRequest, ClcFilterRequest and CasFilterRequest; only the
         * FilterData type differs.
         */
        @SerializedName("FilterData")
        public FilterCriteria a;

        @SerializedName("SessionHashKey")
        public String b;

        @SerializedName("SportID")
        public int c;
    }

}
