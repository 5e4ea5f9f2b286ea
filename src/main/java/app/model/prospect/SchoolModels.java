package app.model.prospect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * Model classes for School REST API
 * These classes map JSON responses for school location services
 */
public class SchoolModels {

    // API Response Wrappers
    
    /**
     * Response for School Locations API call
     */
    public static class SchoolListResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
        
        /**
         * Unlike SchoolResponse, Data here is a bare list of locations with no paging; the two
         * responses share no data wrapper.
         */
        @SerializedName("Data")
        public List<SchoolLocation> Data;
    }
    
    /**
     * Response for School list API call
     */
    public static class SchoolResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo SuccessInfo;
        
        /**
         * Paged form: Data wraps the list together with its paging info.
         */
        @SerializedName("Data")
        public SchoolList Data;
    }
    
    // Data Models
    
    /**
     * School list data containing filter description, paging info and schools
     */
    public static class SchoolList {
        @SerializedName("FilterDescription")
        public String FilterDescription;
        
        @SerializedName("Paging")
        public BaseModels.SearchPage Paging;
        
        @SerializedName("Schools")
        public List<School2> Schools;
    }

    /**
     * Individual School model
     */
    public static class School2 {
        /**
         * Same keys as SchoolLocation, minus the coordinate and distance fields.
         */
        @SerializedName("HSAL")
        public String HSAL;
        
        @SerializedName("HSC")
        public String HSC;
        
        @SerializedName("HSCT")
        public String HSCT;
        
        @SerializedName("HSID")
        public int HSID;
        
        @SerializedName("HSN")
        public String HSN;
        
        @SerializedName("HSS")
        public String HSS;
        
        @SerializedName("HSZ")
        public String HSZ;
    }

    /**
     * School location information with coordinates and distance
     */
    public static class SchoolLocation {
        /**
         * LAT, LON and DIS are primitive doubles, so a missing value reads as 0.0 and cannot be
         * told apart from a real zero.
         */
        @SerializedName("LAT")
        public double LAT;
        
        @SerializedName("LON")
        public double LON;
        
        @SerializedName("DIS")
        public double DIS;
        
        @SerializedName("HSAL")
        public String HSAL;
        
        @SerializedName("HSC")
        public String HSC;
        
        @SerializedName("HSCT")
        public String HSCT;
        
        /**
         * A missing HSID deserializes as 0.
         */
        @SerializedName("HSID")
        public int HSID;
        
        @SerializedName("HSN")
        public String HSN;
        
        @SerializedName("HSS")
        public String HSS;
        
        @SerializedName("HSZ")
        public String HSZ;
    }
}
