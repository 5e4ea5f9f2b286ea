package app.model.prospect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Model classes for Club REST API
 * These classes map JSON responses for club-related services
 */
public class ClubModels {

    // API Response Wrappers
    
    /**
     * Response for Club list API call
     */
    public static class ClubResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
        
        /**
         * Stays null if the response omits the key; Gson does not create empty objects.
         */
        @SerializedName("Data")
        public ClubListData Data;
    }
    
    // Data Models
    
    /**
     * Club list data containing filter description, paging info and clubs
     */
    public static class ClubListData {
        @SerializedName("FilterDescription")
        public String FilterDescription;
        
        /**
         * Same SearchPage type as in ProspectList and SchoolList.
         */
        @SerializedName("Paging")
        public BaseModels.SearchPage Paging;
        
        @SerializedName("Clubs")
        public List<Club> Clubs;
    }
    
    /**
     * Individual Club model
     */
    public static class Club {
        @SerializedName("CC")
        public String CC;
        
        /**
         * Primitive int: a missing CID deserializes as 0, so 0 cannot be told apart from absent.
         */
        @SerializedName("CID")
        public int CID;
        
        @SerializedName("CN")
        public String CN;
        
        @SerializedName("CS")
        public String CS;
        
        @SerializedName("CTN")
        public String CTN;
    }
}
