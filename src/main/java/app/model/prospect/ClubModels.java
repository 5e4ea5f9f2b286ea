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
        public BaseModels.SuccessInfo successInfo;
        
        /**
         * Stays null if the response omits the key; Gson does not create empty objects.
         */
        @SerializedName("Data")
        public ClubListData data;
    }
    
    // Data Models
    
    /**
     * Club list data containing filter description, paging info and clubs
     */
    public static class ClubListData {
        @SerializedName("FilterDescription")
        public String filterDescription;
        
        /**
         * Same Paging2 type as in SchoolList.
         */
        @SerializedName("Paging")
        public BaseModels.Paging2 paging;
        
        @SerializedName("Clubs")
        public List<Club> clubs;
    }
    
    /**
     * Individual Club model
     */
    public static class Club {
        @SerializedName("CC")
        public String clubCode;
        
        /**
         * Primitive int: a missing CID deserializes as 0, so 0 cannot be told apart from absent.
         */
        @SerializedName("CID")
        public int clubId;
        
        @SerializedName("CN")
        public String clubName;
        
        @SerializedName("CS")
        public String clubState;
        
        @SerializedName("CTN")
        public String clubTeamName;
    }
}
