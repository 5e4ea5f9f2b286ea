package app.model.prospect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Model classes for Prospect List REST API
 * These classes map JSON responses for prospect list related services
 */
public class ProspectListModels {

    // API Response Wrappers
    
    /**
     * Response for Prospect List API call
     */
    public static class ProspectListResponse {
        @SerializedName("Data")
        public ProspectList Data;

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
    }

    // Data Models
    
    /**
     * Prospect list containing a collection of prospects and paging information
     */
    public static class ProspectList {
        /**
         * Same FilterDescription and Paging layout as ClubListData and SchoolList.
         */
        @SerializedName("FilterDescription")
        public String FilterDescription;
        
        @SerializedName("Paging")
        public BaseModels.SearchPage Paging;
        
        /**
         * Gson builds each element from this field's declared generic type, so elements are always
         * Prospect2.
         */
        @SerializedName("Prospects")
        public List<Prospect2> Prospects;
    }

    /**
     * Individual prospect in the prospect list
     */
    public static class Prospect2 {
        
        /**
         * RID and PY are primitives, so an absent key reads as 0.
         */
        @SerializedName("RID")
        public int RID;

        @SerializedName("FN")
        public String FN;
        
        @SerializedName("LN")
        public String LN;
        
        @SerializedName("HS")
        public String HS;
        
        @SerializedName("PY")
        public int PY;
        
        @SerializedName("HSN")
        public String HSN;
        
        @SerializedName("HSC")
        public String HSC;
        
        @SerializedName("HSS")
        public String HSS;
        
        @SerializedName("CF")
        public String CF;
        
        @SerializedName("PEM")
        public String PEM;
        
        @SerializedName("HPH")
        public String HPH;
        
        @SerializedName("MPH")
        public String MPH;
    }
}
