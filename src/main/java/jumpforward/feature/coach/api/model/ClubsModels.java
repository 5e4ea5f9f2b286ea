/*
 * Gson models for a paged club list: Response wraps a success block and a ClubsDataModel, which
 * holds one page of ClubsModel rows, the paging info and a filter description.
 */
package jumpforward.feature.coach.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class ClubsModels {

    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public ClubsDataModel data;
    }

    public static class ClubsDataModel {
        @SerializedName("Clubs")
        public List<ClubsModel> clubs;
        @SerializedName("Paging")
        public BaseModels.PagingModel paging;
        @SerializedName("FilterDescription")
        public String filterDescription;
    }

    public static class ClubsModel {
        /**
         * A primitive int, so a row without "CID" reads as 0 rather than null.
         */
        @SerializedName("CID")
        public int clubId;
        @SerializedName("CN")
        public String clubName;
        @SerializedName("CTN")
        public String clubTeamName;
        @SerializedName("CC")
        public String clubCity;
        @SerializedName("CS")
        public String clubState;
    }
}
