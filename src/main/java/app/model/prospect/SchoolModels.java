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
        public BaseModels.SuccessInfo successInfo;
        
        /**
         * Unlike SchoolResponse, Data here is a bare list of locations with no paging; the two
         * responses share no data wrapper.
         */
        @SerializedName("Data")
        public List<SchoolLocation> data;
    }
    
    /**
     * Response for School list API call
     */
    public static class SchoolResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo status;
        
        /**
         * Paged form: Data wraps the list together with its paging info.
         */
        @SerializedName("Data")
        public SchoolList data;
    }
    
    // Data Models
    
    /**
     * School list data containing filter description, paging info and schools
     */
    public static class SchoolList {
        @SerializedName("FilterDescription")
        public String filterDescription;
        
        @SerializedName("Paging")
        public BaseModels.Paging2 paging;
        
        @SerializedName("Schools")
        public List<School2> schools;
    }

    /**
     * Individual School model
     */
    public static class School2 {
        /**
         * Same keys as SchoolLocation, minus the coordinate and distance fields.
         */
        @SerializedName("HSAL")
        public String schoolCode;
        
        @SerializedName("HSC")
        public String city;
        
        @SerializedName("HSCT")
        public String county;
        
        @SerializedName("HSID")
        public int schoolId;
        
        @SerializedName("HSN")
        public String name;
        
        @SerializedName("HSS")
        public String state;
        
        @SerializedName("HSZ")
        public String zipCode;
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
        public double latitude;
        
        @SerializedName("LON")
        public double longitude;
        
        @SerializedName("DIS")
        public double distance;
        
        @SerializedName("HSAL")
        public String highSchoolAlias;
        
        @SerializedName("HSC")
        public String highSchoolCode;
        
        @SerializedName("HSCT")
        public String highSchoolCity;
        
        /**
         * A missing HSID deserializes as 0.
         */
        @SerializedName("HSID")
        public int highSchoolId;
        
        @SerializedName("HSN")
        public String highSchoolName;
        
        @SerializedName("HSS")
        public String highSchoolState;
        
        @SerializedName("HSZ")
        public String highSchoolZip;

        /**
         * The text of the list's info row (an entry with id -1); the server sends no such key.
         */
        public String description;
    }
}
