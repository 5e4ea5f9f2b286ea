/*
 * Gson models for schools. Response nests a paged SchoolsDataModel of SchoolsModel rows, while
 * NearbySchoolsResponse returns a plain list of NearbySchoolsModel with no paging or filter
 * description. NearbySchoolsModel repeats every SchoolsModel key and adds distance, latitude and
 * longitude as doubles.
 */
package jumpforward.feature.coach.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class SchoolsModels {

    public static class NearbySchoolsResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public List<NearbySchoolsModel> data;
    }
    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public SchoolsDataModel data;
    }

    public static class SchoolsDataModel {
        @SerializedName("Schools")
        public List<SchoolsModel> schools;
        @SerializedName("Paging")
        public BaseModels.PagingModel paging;
        @SerializedName("FilterDescription")
        public String filterDescription;
    }

    public static class SchoolsModel {
        /**
         * A primitive int, so a missing "HSID" reads as 0.
         */
        @SerializedName("HSID")
        public int hsId;
        @SerializedName("HSN")
        public String hsName;
        @SerializedName("HSAL")
        public String hsAddress;
        @SerializedName("HSCT")
        public String hsCounty;
        @SerializedName("HSC")
        public String hsCity;
        @SerializedName("HSS")
        public String hsState;
        @SerializedName("HSZ")
        public String hsZip;
    }

    public static class NearbySchoolsModel {
        @SerializedName("HSID")
        public int hsId;
        @SerializedName("HSN")
        public String hsName;
        @SerializedName("HSAL")
        public String hsAddress;
        @SerializedName("HSCT")
        public String hsCounty;
        @SerializedName("HSC")
        public String hsCity;
        @SerializedName("HSS")
        public String hsState;
        @SerializedName("HSZ")
        public String hsZip;
        /**
         * These doubles default to 0.0 when their keys are missing, which can't be told apart from
         * a real zero distance or coordinate.
         */
        @SerializedName("DIS")
        public double distance;
        @SerializedName("LAT")
        public double latitude;
        @SerializedName("LON")
        public double longitude;
    }
}
