/*
 * Declares the Gson-mapped request and reply bodies for recruit filtering. Many criteria come in
 * pairs that share their JSON keys: a string-side class whose lists hold plain strings, and a
 * model-side class whose lists hold BaseModels.FilterOption objects. Several string-side classes
 * are sent under FilterData beside SessionHashKey and SportID, and the model-side classes come
 * back under Data beside SuccessInfo. A key renamed on only one side of a pair makes the two stop
 * lining up. None of the classes has behavior, so Gson fills fields by reflection and absent keys
 * leave Java defaults.
 */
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
         * The ID list is typed as strings, so each element is written as a JSON string even when
         * it holds only digits.
         */
        @SerializedName("IDs")
        public List<String> a;              // IDs

        @SerializedName("SessionHashKey")
        public String sessionHashKey;                    // SessionHashKey

        /**
         * A primitive int, so SportID is always written, as 0 if it was never set; there is no way
         * to leave it out of the body.
         */
        @SerializedName("SportID")
        public int sportId;                       // SportID
    }

    /**
     * API wrapper for filter request
     */
    public static class FilterRequest {
        /**
         * Holds the string-list form of the criteria, whose keys match FilterModels, so the two
         * classes describe the same criteria in request and reply form.
         */
        @SerializedName("FilterData")
        public FilterStrings filterData;             // FilterData

        /**
         * The SessionHashKey and SportID pair appears with identical keys in every request wrapper
         * in this class.
         */
        @SerializedName("SessionHashKey")
        public String sessionHashKey;                    // SessionHashKey


        @SerializedName("SportID")
        public int sportId;                       // SportID
    }

    /**
     * Filter response wrapper
     */
    public static class FilterModelResponse {
        /**
         * Null when the reply has no Data key or sends JSON null for it; nothing here checks for
         * that before callers read its fields.
         */
        @SerializedName("Data")
        public FilterModels data;     // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;   // Success
    }

    // ================================
    // STRING/MODEL DATA TRANSFER OBJECTS
    // ================================

    /**
     * String representation of filter data for API transport
     */
    public static class FilterStrings {
        /**
         * String fields hold single free-text values while List<String> fields hold selected
         * values; FilterModels keeps the same keys but switches those lists to FilterOption
         * objects.
         */
        @SerializedName("AreaCode")
        public String areaCode;                    // AreaCode

        @SerializedName("ETSN")
        public String eventTypeSearchName;                    // ETSN

        @SerializedName("HSN")
        public String hsName;                    // HSN

        /**
         * An unset list is null and is written according to the Gson instance's null handling,
         * while an empty list is always written as [].
         */
        @SerializedName("HSCI")
        public List<String> hsCodes;               // HSCI

        @SerializedName("HSCO")
        public List<String> hsCoaches;               // HSCO

        @SerializedName("HSCT")
        public List<String> hsCategories;               // HSCT

        @SerializedName("HSS")
        public List<String> hsStates;               // HSS

        @SerializedName("HST")
        public List<String> hsTypes;               // HST

        @SerializedName("Tag")
        public List<String> tags;                         // Tag

        /**
         * The key RC maps to rankCodes here but to coaches in ProfileSectionModels and
         * FilterCriteria; Gson matches only the key, so the Java name says nothing about which
         * data arrives.
         */
        @SerializedName("RC")
        public List<String> rankCodes;                               // RC

        @SerializedName("ZipCode")
        public String zipCode;                          // ZipCode

        /**
         * A boxed Boolean rather than a primitive, so it has three states: true, false, and null
         * for unset; a primitive would force false into every request.
         */
        @SerializedName("SF")
        public Boolean searchFlag;                            // SF

        /**
         * Also boxed, so leaving it null keeps it distinct from an explicit false.
         */
        @SerializedName("HPO")
        public Boolean hasPhotoOnly;                            // HPO
    }

    /**
     * Model representation of filter data
     */
    public static class FilterModels {
        /**
         * Uses exactly the keys of FilterStrings, with each list holding FilterOption objects in
         * place of strings.
         */
        @SerializedName("AreaCode")
        public String areaCode;                    // AreaCode

        @SerializedName("ETSN")
        public String eventTypeSearchName;                    // ETSN

        @SerializedName("HSN")
        public String hsName;                    // HSN

        @SerializedName("HSCI")
        public List<BaseModels.FilterOption> hsCodes;       // HSCI

        @SerializedName("HSCO")
        public List<BaseModels.FilterOption> hsCoaches;       // HSCO

        @SerializedName("HSCT")
        public List<BaseModels.FilterOption> hsCategories;       // HSCT

        @SerializedName("HSS")
        public List<BaseModels.FilterOption> hsStates;       // HSS

        @SerializedName("HST")
        public List<BaseModels.FilterOption> hsTypes;       // HST

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;       // Tag

        @SerializedName("RC")
        public List<BaseModels.FilterOption> rankCodes;       // RC

        @SerializedName("ZipCode")
        public String zipCode;                          // ZipCode

        /**
         * Boxed as in FilterStrings, so a reply without SF leaves it null instead of false.
         */
        @SerializedName("SF")
        public Boolean searchFlag;                    // SF

        @SerializedName("HPO")
        public Boolean hasPhotoOnly;                    // HPO
    }

    // ================================
    // PROFILE SECTION MODELS
    // ================================

    /**
     * Sport events section of the profile section data
     */
    public static class SportsSection {
        /**
         * Every member is a FilterOption list, so the whole section is null when
         * SportEventsSection is absent and each list is null when its own key is absent.
         */
        @SerializedName("Sport")
        public List<BaseModels.FilterOption> sport;

        @SerializedName("SportEvents")
        public List<BaseModels.FilterOption> sportEvents;

        @SerializedName("Tickets")
        public List<BaseModels.FilterOption> tickets;

        @SerializedName("Status")
        public List<BaseModels.FilterOption> status;

        @SerializedName("VisitTypes")
        public List<BaseModels.FilterOption> visitTypes;
    }

    /**
     * Skill evaluation section of the profile section data
     */
    public static class SkillEvalSection {
        /**
         * Filter-by and match-by selectors are kept as raw strings; no enum limits their values on
         * the Java side.
         */
        @SerializedName("SkillEvalFilterBy")
        public String skillEvalFilterBy;

        /**
         * Dates travel as plain strings; Gson does no date parsing here, so the text keeps
         * whatever format the JSON holds.
         */
        @SerializedName("SkillEvalStartDateAdded")
        public String skillEvalStartDateAdded;

        @SerializedName("SkillEvalEndDateAdded")
        public String skillEvalEndDateAdded;

        @SerializedName("SkillEvalCoaches")
        public List<BaseModels.FilterOption> skillEvalCoaches;

        @SerializedName("SkillEvalForms")
        public List<BaseModels.FilterOption> skillEvalForms;

        @SerializedName("SkillEvalMatchBy")
        public String skillEvalMatchBy;

        @SerializedName("SkillEvalFormByNumber")
        public List<BaseModels.FilterOption> skillEvalFormByNumber;

        @SerializedName("SkillEvalDropDownByNumber")
        public List<BaseModels.FilterOption> skillEvalDropDownByNumber;

        @SerializedName("NumberOperators")
        public List<BaseModels.FilterOption> numberOperators;

        /**
         * A primitive long, so a missing key reads as 0, which cannot be told apart from an
         * explicit 0 in the JSON.
         */
        @SerializedName("AverageOperatorID")
        public long averageOperatorId;

        @SerializedName("TotalOperatorID")
        public long totalOperatorId;

        /**
         * Numeric-looking values are kept as strings, so any comparison or arithmetic needs
         * parsing by the caller.
         */
        @SerializedName("AverageValue")
        public String averageValue;

        @SerializedName("TotalValue")
        public String totalValue;

        @SerializedName("SkillEvalFormByQuestion")
        public List<BaseModels.FilterOption> skillEvalFormByQuestion;

        @SerializedName("SkillEvalDropDownByQuestion")
        public List<BaseModels.FilterOption> skillEvalDropDownByQuestion;

        @SerializedName("SkillEvalQuestions")
        public List<BaseModels.FilterOption> skillEvalQuestions;

        @SerializedName("SkillEvalAnswers")
        public List<BaseModels.FilterOption> skillEvalAnswers;
    }

    // ================================
    // PROFILE SECTION DTOs
    // ================================

    /**
     * Profile section criteria with model lists
     */
    public static class ProfileSectionModels {
        /**
         * Carries every key of FilterCriteria, from CS to ZipCode, with FilterOption lists in
         * place of strings, and adds HSST, HSZipCode and two nested sections that FilterCriteria
         * lacks.
         */
        @SerializedName("CS")
        public List<BaseModels.FilterOption> communicationStatuses;                 // CS

        @SerializedName("FC")
        public List<BaseModels.FilterOption> customOptions;                 // FC

        @SerializedName("FCD")
        public String customTitle;                              // FCD

        @SerializedName("FN")
        public String name;                              // FN

        @SerializedName("GY")
        public List<BaseModels.FilterOption> graduationYears;                 // GY

        @SerializedName("PP")
        public List<BaseModels.FilterOption> positions;                 // PP

        @SerializedName("RA")
        public List<BaseModels.FilterOption> ratings;                 // RA

        @SerializedName("RC")
        public List<BaseModels.FilterOption> coaches;                 // RC

        @SerializedName("RP")
        public List<BaseModels.FilterOption> recruitedPositions;                 // RP

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;                 // Tag

        @SerializedName("TOU")
        public List<BaseModels.FilterOption> events;                 // TOU

        @SerializedName("ST")
        public List<BaseModels.FilterOption> states;

        @SerializedName("ZipCode")
        public String zipCode;                          // Zip Code

        /**
         * hsStates reads HSST here but HSS in FilterStrings and FilterModels, so the same Java
         * name is tied to different keys in different classes.
         */
        @SerializedName("HSST")
        public List<BaseModels.FilterOption> hsStates;

        @SerializedName("HSZipCode")
        public String hsZipCode;

        /**
         * Nested objects that are each null when their key is missing, and then none of their
         * lists can be read without a null check.
         */
        @SerializedName("SportEventsSection")
        public SportsSection sportEventsSection;

        @SerializedName("SkillEvalSection")
        public SkillEvalSection skillEvalSection;
    }

    // ================================
    // DP DTOs
    // ================================

    /**
     * DP String Criteria DTO
     */
    public static class DpStringFilter {
        /**
         * Has the same keys and types as DpFilterStrings below, so the two produce and accept
         * identical JSON.
         */
        @SerializedName("FN")
        public String firstName;                    // FN

        /**
         * The DP lists are plain strings here and FilterOption objects in DpModelCriteria, under
         * the same keys.
         */
        @SerializedName("DPST")
        public List<String> dpSearchTerms;               // DPST - List of strings

        @SerializedName("DPUT")
        public List<String> dpUnitTypes;               // DPUT - List of strings

        @SerializedName("DPFS")
        public List<String> dpFilterSets;               // DPFS - List of strings
    }

    /**
     * DP Model Criteria DTO
     */
    public static class DpModelCriteria {
        /**
         * Mirrors DpFilterModels field for field; DpCriteriaResponse wraps this class and
         * DpFilterResponse wraps that one, so both replies have the same JSON shape.
         */
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("DPST")
        public List<BaseModels.FilterOption> dpSearchTerms;               // DPST

        @SerializedName("DPUT")
        public List<BaseModels.FilterOption> dpUnitTypes;               // DPUT

        @SerializedName("DPFS")
        public List<BaseModels.FilterOption> dpFilterSets;               // DPFS
    }

    /**
     * DP Model Response DTO
     */
    public static class DpCriteriaResponse {
        @SerializedName("Data")
        public DpModelCriteria data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    /**
     * DP filter string DTO
     */
    public static class DpFilterStrings {
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("DPST")
        public List<String> dpSearchTerms;               // DPST - List of strings

        @SerializedName("DPUT")
        public List<String> dpUnitTypes;               // DPUT - List of strings

        @SerializedName("DPFS")
        public List<String> dpFilterSets;               // DPFS - List of strings
    }

    /**
     * DP filter model DTO
     */
    public static class DpFilterModels {
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("DPST")
        public List<BaseModels.FilterOption> dpSearchTerms;               // DPST

        @SerializedName("DPUT")
        public List<BaseModels.FilterOption> dpUnitTypes;               // DPUT

        @SerializedName("DPFS")
        public List<BaseModels.FilterOption> dpFilterSets;               // DPFS
    }

    /**
     * DP filter model response DTO
     */
    public static class DpFilterResponse {
        @SerializedName("Data")
        public DpFilterModels data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // COST/TAG DTOs
    // ================================

    /**
     * COST/Tag criteria string DTO
     */
    public static class CostTagStrings {
        /**
         * FN is the only single-value field; every other key here carries a list that
         * CostTagModels receives as FilterOption objects under the same key.
         */
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("Tag")
        public List<String> tags;               // Tag - List of strings

        @SerializedName("COST")
        public List<String> costTypes;               // COST - List of strings

        @SerializedName("COSP")
        public List<String> costSports;               // COSP - List of strings

        @SerializedName("COCAT")
        public List<String> costCategories;               // COCAT - List of strings
    }

    /**
     * COST/Tag criteria model DTO
     */
    public static class CostTagModels {
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;               // Tag

        @SerializedName("COST")
        public List<BaseModels.FilterOption> costTypes;               // COST

        @SerializedName("COSP")
        public List<BaseModels.FilterOption> costSports;               // COSP

        @SerializedName("COCAT")
        public List<BaseModels.FilterOption> costCategories;               // COCAT
    }

    /**
     * COST/Tag model response DTO
     */
    public static class CostTagResponse {
        /**
         * When the reply omits Data this stays null and only successInfo carries anything.
         */
        @SerializedName("Data")
        public CostTagModels data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // SAT/TAG DTOs
    // ================================

    /**
     * SAT/Tag criteria string DTO
     */
    public static class SatTagStrings {
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("Tag")
        public List<String> tags;               // Tag - List of strings

        /**
         * The Java names differ across the pair (sayTypes here, saYearTypes in SatTagModels), but
         * the SAYT key is shared and Gson goes by the key.
         */
        @SerializedName("SAYT")
        public List<String> sayTypes;               // SAYT - List of strings

        /**
         * SART is carried as one string, not a list, so only a single value fits in this class.
         */
        @SerializedName("SART")
        public String sartTypes;                          // SART - String

        @SerializedName("SASP")
        public List<String> saSports;               // SASP - List of strings
    }

    /**
     * SAT/Tag criteria model DTO
     */
    public static class SatTagModels {
        @SerializedName("FN")
        public String firstName;                    // FN

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;               // Tag

        @SerializedName("SAYT")
        public List<BaseModels.FilterOption> saYearTypes;               // SAYT

        @SerializedName("SART")
        public List<BaseModels.FilterOption> saRosterTypes;               // SART

        @SerializedName("SASP")
        public List<BaseModels.FilterOption> saSports;               // SASP
    }

    /**
     * SAT/Tag model response DTO
     */
    public static class SatTagResponse {
        @SerializedName("Data")
        public SatTagModels data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // CLC DTOs
    // ================================


    /**
     * CLC criteria model DTO
     */
    public static class ClcModels {
        /**
         * Carries only the CLCI and CLCT option lists, the same two keys that ClcFilterDataModels
         * holds alongside its other CLC criteria.
         */
        @SerializedName("CLCI")
        public List<BaseModels.FilterOption> clcIds;               // CLCI

        @SerializedName("CLCT")
        public List<BaseModels.FilterOption> clcTypes;               // CLCT
    }

    /**
     * CLC criteria response DTO
     */
    public static class ClcResponse {
        @SerializedName("Data")
        public ClcModels data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // HS DTOs
    // ================================

    /**
     * HS criteria model DTO
     */
    public static class HsModels {
        /**
         * Holds just HSCI and HSCT, keys that FilterModels also uses with the same FilterOption
         * element type.
         */
        @SerializedName("HSCI")
        public List<BaseModels.FilterOption> hsCodes;               // HSCI

        @SerializedName("HSCT")
        public List<BaseModels.FilterOption> hsCategories;               // HSCT
    }

    /**
     * HS criteria response DTO
     */
    public static class HsResponse {
        @SerializedName("Data")
        public HsModels data;        // Data

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // COMMON MODEL LIST DTOs
    // ================================

    /**
     * Model list response DTO
     */
    public static class ModelListResponse {
        /**
         * Data here is a bare JSON array of options rather than an object; a reply whose Data is
         * an object cannot be read into this class, because Gson throws on the type mismatch.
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
        /**
         * Same JSON shape as ModelListResponse; only the Java field names (options, status)
         * differ, so code moving between the two has to change its field reads.
         */
        @SerializedName("Data")
        public List<BaseModels.FilterOption> options;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo status;              // Success
    }

    /**
     * Response wrapper for profile with SuccessInfo
     */
    public static class ProfileResponse {
        /**
         * Data maps onto ProfileSectionModels, so one reply fills the criteria lists and both
         * nested sections at once.
         */
        @SerializedName("Data")
        public ProfileSectionModels data;

        /**
         * This field is called status here and in ListResponse but successInfo in the other
         * wrappers; the SuccessInfo key is the same in all of them.
         */
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo status;              // Success
    }

    // ================================
    // CLC MODELS
    // ================================

    /**
     * CLC filter criteria strings
     */
    public static class ClcFilterStrings {
        /**
         * Mixes single strings (AreaCode, CLCFN, CLCLN, CLN, CLTN, ZipCode) with string lists;
         * ClcFilterDataModels keeps the same keys, swapping the lists for FilterOption lists and
         * leaving the single strings as they are.
         */
        @SerializedName("AreaCode")
        public String areaCode;

        @SerializedName("CLCFN")
        public String clcFirstName;

        @SerializedName("CLCI")
        public List<String> clcIds;

        @SerializedName("CLCLN")
        public String clcLastName;

        @SerializedName("CLCO")
        public List<String> clcOrgs;

        @SerializedName("CLCT")
        public List<String> clcTypes;

        @SerializedName("CLN")
        public String clnName;

        @SerializedName("CLS")
        public List<String> clsSchools;

        @SerializedName("CLTN")
        public String cltName;

        @SerializedName("Tag")
        public List<String> tags;

        @SerializedName("ZipCode")
        public String zipCode;
    }

    /**
     * CLC filter criteria with model lists
     */
    public static class ClcFilterDataModels {
        @SerializedName("AreaCode")
        public String areaCode;

        @SerializedName("CLCFN")
        public String clcFirstName;

        @SerializedName("CLCI")
        public List<BaseModels.FilterOption> clcIds;

        @SerializedName("CLCLN")
        public String clcLastName;

        @SerializedName("CLCO")
        public List<BaseModels.FilterOption> clcOrgs;

        @SerializedName("CLCT")
        public List<BaseModels.FilterOption> clcTypes;

        @SerializedName("CLN")
        public String clnName;

        @SerializedName("CLS")
        public List<BaseModels.FilterOption> clsSchools;

        @SerializedName("CLTN")
        public String cltName;

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;

        @SerializedName("ZipCode")
        public String zipCode;
    }

    /**
     * Response for fetching CLC filter data
     */
    public static class ClcFilterModels {
        /**
         * Wraps ClcFilterDataModels under Data beside SuccessInfo, the same way the Response
         * classes wrap their data.
         */
        @SerializedName("Data")
        public ClcFilterDataModels data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    /**
     * Request for fetching CLC data
     */
    public static class ClcFilterRequest {
        /**
         * FilterData carries the string form of the CLC criteria, with SessionHashKey and SportID
         * beside it exactly as in FilterRequest.
         */
        @SerializedName("FilterData")
        public ClcFilterStrings filterData;

        @SerializedName("SessionHashKey")
        public String sessionHashKey;

        @SerializedName("SportID")
        public int sportId;
    }

    // ================================
    // CAS MODELS
    // ================================

    /**
     * CAS filter criteria strings
     */
    public static class CasFilterStrings {
        /**
         * CAS, RP, PS and Tag are lists and FN is a single string; CasModels uses the same keys
         * with FilterOption lists.
         */
        @SerializedName("CAS")
        public List<String> casSports;

        @SerializedName("FN")
        public String firstName;

        /**
         * RP is also a key in FilterCriteria as recruitedPositions; Gson requires every key to be
         * unique within one class, but the same key may name different fields in different
         * classes.
         */
        @SerializedName("RP")
        public List<String> rpPositions;

        @SerializedName("PS")
        public List<String> psStats;

        @SerializedName("Tag")
        public List<String> tags;
    }

    /**
     * CAS filter criteria models
     */
    public static class CasModels {
        @SerializedName("CAS")
        public List<BaseModels.FilterOption> casSports;

        @SerializedName("FN")
        public String firstName;

        @SerializedName("RP")
        public List<BaseModels.FilterOption> rpPositions;

        @SerializedName("PS")
        public List<BaseModels.FilterOption> psStats;

        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;
    }

    /**
     * Request for fetching CAS data
     */
    public static class CasFilterRequest {
        @SerializedName("FilterData")
        public CasFilterStrings filterData;

        @SerializedName("SessionHashKey")
        public String sessionHashKey;

        @SerializedName("SportID")
        public int sportId;
    }

    /**
     * Response for CAS data
     */
    public static class CasResponse {
        @SerializedName("Data")
        public CasModels data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;              // Success
    }

    // ================================
    // FILTER CRITERIA MODELS
    // ================================

    /**
     * Filter criteria strings
     */
    public static class FilterCriteria {
        /**
         * The string-list side of ProfileSectionModels: the list keys here come back there as
         * FilterOption lists, while FCD, FN and ZipCode stay single strings on both sides.
         */
        @SerializedName("CS")
        public List<String> communicationStatuses;

        @SerializedName("FC")
        public List<String> customOptions;

        @SerializedName("FCD")
        public String customTitle;

        @SerializedName("FN")
        public String name;

        @SerializedName("GY")
        public List<String> graduationYears;

        @SerializedName("PP")
        public List<String> positions;

        @SerializedName("RA")
        public List<String> ratings;

        @SerializedName("RC")
        public List<String> coaches;

        @SerializedName("RP")
        public List<String> recruitedPositions;

        @SerializedName("ST")
        public List<String> states;

        @SerializedName("Tag")
        public List<String> tags;

        @SerializedName("TOU")
        public List<String> events;

        @SerializedName("ZipCode")
        public String zipCode;
    }

    /**
     * Request for fetching filter data
     */
    public static class NFilterRequest {
        /**
         * Differs from FilterRequest only in the type under FilterData, so which wrapper is built
         * decides the set of criteria keys that gets sent.
         */
        @SerializedName("FilterData")
        public FilterCriteria filterData;

        @SerializedName("SessionHashKey")
        public String sessionHashKey;

        /**
         * Being a primitive, SportID goes out as 0 when the caller never assigns it.
         */
        @SerializedName("SportID")
        public int sportId;
    }

}
