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
        public BaseModels.SuccessInfo successInfo;
        
        @SerializedName("Data")
        public FenroVanList data;
    }
    
    // Data Models
    
    /**
     * Student athlete list containing filter description, active status and student athletes
     */
    public static class FenroVanList {
        @SerializedName("FilterDescription")
        public String filterText;
        
        /**
         * Boxed Boolean, so an absent key stays null, distinct from an explicit false.
         */
        @SerializedName("IsActive")
        public Boolean IsActive;
        
        /**
         * Null when the key is absent; Gson does not substitute an empty list.
         */
        @SerializedName("StudentAthletes")
        public List<FenroVan> students;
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
        public int userId;
        
        @SerializedName("FN")
        public String firstName;
        
        @SerializedName("LN")
        public String lastName;
        
        @SerializedName("HS")
        public String highSchool;
        
        @SerializedName("POS")
        public String position;
        
        @SerializedName("PLS")
        public String playerLevel;
        
        @SerializedName("JN")
        public String jerseyNumber;
        
        @SerializedName("MN")
        public String middleName;
        
        @SerializedName("EM")
        public String email;
    }
}
