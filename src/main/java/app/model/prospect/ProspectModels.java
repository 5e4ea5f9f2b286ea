/*
 * Gson-mapped shapes for creating and viewing a prospect. ProspectRequest sends a session key, a
 * sport id, a duplicate-check flag and a ProspectInfo2. In ProspectInfo2 each attribute is a
 * single string, and Tag is a list of strings. ProspectDetailResponse returns a ProspectDetail
 * that uses the same keys, but RC, GY, RP, Tag, RA, CO and ST arrive as FilterOption lists. Moving
 * data from a detail into a request therefore means picking values out of those lists.
 * SessionRequest pairs a session key with a country and a sport.
 */
package app.model.prospect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Model classes for Prospect REST API
 * These classes map JSON payloads to strongly-typed models
 */
public class ProspectModels {

    // API Request and Response Wrappers
    
    /**
     * Response carrying an integer result
     */
    public static class ProspectResponse {
        /**
         * A bare int result; if the JSON has no Data key, the field keeps Java's default of 0.
         */
        @SerializedName("Data")
        public int Data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
    }

    /**
     * Request carrying prospect data and a duplicate-check flag
     */
    public static class ProspectRequest {

        @SerializedName("SessionHashKey")
        public String SessionHashKey;
        @SerializedName("SportID")
        public int SportID;
        /**
         * A primitive, so an unset request still sends false instead of omitting the key.
         */
        @SerializedName("CheckForDuplicate")
        public boolean CheckForDuplicate;
        /**
         * The prospect payload nests under "ProspectData" rather than being flattened into the
         * request.
         */
        @SerializedName("ProspectData")
        public ProspectInfo2 ProspectData;
    }

    /**
     * Response carrying prospect details
     */
    public static class ProspectDetailResponse {
        @SerializedName("Data")
        public ProspectDetail Data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
    }

    /**
     * Session request with country and sport
     */
    public static class SessionRequest {
        @SerializedName("SessionHashKey")
        public String SessionHashKey;
        
        @SerializedName("CountryID")
        public int CountryID;
        
        @SerializedName("SportID")
        public int SportID;
    }

    // Data Models
    /**
     * Prospect information with plain string values
     */
    public static class ProspectInfo2 {
        @SerializedName("FN")
        public String FN;
        
        @SerializedName("LN")
        public String LN;
        
        @SerializedName("MP")
        public String MP;
        
        @SerializedName("PE")
        public String PE;
        
        @SerializedName("AL1")
        public String AL1;
        
        @SerializedName("AL2")
        public String AL2;
        
        @SerializedName("CI")
        public String CI;
        
        @SerializedName("ZIP")
        public String ZIP;
        
        /**
         * RC, GY, RP, RA, CO and ST each hold one string value here; ProspectDetail receives the
         * same keys as option lists.
         */
        @SerializedName("RC")
        public String RC;
        
        @SerializedName("GY")
        public String GY;
        
        @SerializedName("RP")
        public String RP;
        
        /**
         * Tag is the only multi-valued field in the outgoing shape.
         */
        @SerializedName("Tag")
        public List<String> Tag;
        
        @SerializedName("RA")
        public String RA;
        
        @SerializedName("CO")
        public String CO;
        
        @SerializedName("ST")
        public String ST;
    }

    /**
     * Prospect information with option lists
     */
    public static class ProspectDetail {
        @SerializedName("FN")
        public String FN;
        
        @SerializedName("LN")
        public String LN;
        
        @SerializedName("MP")
        public String MP;
        
        @SerializedName("PE")
        public String PE;
        
        @SerializedName("AL1")
        public String AL1;
        
        @SerializedName("AL2")
        public String AL2;
        
        @SerializedName("CI")
        public String CI;
        
        @SerializedName("ZIP")
        public String ZIP;
        
        /**
         * The field names spell out what these keys hold in the detail view, unlike the short
         * key-named fields above.
         */
        @SerializedName("RC")
        public List<BaseModels.FilterOption> recruitingClass;
        
        @SerializedName("GY")
        public List<BaseModels.FilterOption> graduationYear;
        
        @SerializedName("RP")
        public List<BaseModels.FilterOption> recruitingPosition;
        
        /**
         * Shares the "Tag" key with ProspectInfo2, but here it holds options and not plain
         * strings.
         */
        @SerializedName("Tag")
        public List<BaseModels.FilterOption> tags;
        
        @SerializedName("RA")
        public List<BaseModels.FilterOption> recruitingArea;
        
        @SerializedName("CO")
        public List<BaseModels.FilterOption> country;
        
        /**
         * Each option list gives a choice set for the attribute, and each FilterOption can carry
         * its own selection state.
         */
        @SerializedName("ST")
        public List<BaseModels.FilterOption> state;
    }
}
