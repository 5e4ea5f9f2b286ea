package app.model.prospect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Model classes for Student Athlete REST API
 * These classes map JSON responses for student athlete services
 */
public class FenroVanModels {

    // API Response Wrappers
    
    /**
     * Response for Student Athlete List API call
     */
    public static class FenroVanResponse {
        /**
         * Unlike the other list responses, this one carries no paging info.
         */
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
        
        @SerializedName("Data")
        public FenroVanList Data;
    }
    
    // Data Models
    
    /**
     * Student athlete list containing filter description, active status and student athletes
     */
    public static class FenroVanList {
        @SerializedName("FilterDescription")
        public String FilterDescription;
        
        /**
         * Boxed Boolean, so an absent key stays null, distinct from an explicit false.
         */
        @SerializedName("IsActive")
        public Boolean IsActive;
        
        /**
         * Null when the key is absent; Gson does not substitute an empty list.
         */
        @SerializedName("StudentAthletes")
        public List<FenroVan> StudentAthletes;
    }
    
    /**
     * Individual Student Athlete model
     */
    public static class FenroVan {
        /**
         * JFID and UID are primitive ints and read as 0 when missing.
         */
        @SerializedName("JFID")
        public int JFID;
        
        @SerializedName("UID")
        public int UID;
        
        @SerializedName("FN")
        public String FN;
        
        @SerializedName("LN")
        public String LN;
        
        @SerializedName("HS")
        public String HS;
        
        @SerializedName("POS")
        public String POS;
        
        @SerializedName("PLS")
        public String PLS;
        
        @SerializedName("JN")
        public String JN;
        
        @SerializedName("MN")
        public String MN;
        
        @SerializedName("EM")
        public String EM;
    }
}
