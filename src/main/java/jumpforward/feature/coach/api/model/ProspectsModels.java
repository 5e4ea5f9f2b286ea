/*
 * Gson models for a paged prospect list, nested as Response, then ProspectsDataModel with one page
 * of ProspectsModel rows, paging info and a filter description.
 */
package jumpforward.feature.coach.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class ProspectsModels {

    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public ProspectsDataModel data;
    }

    public static class ProspectsDataModel {
        @SerializedName("Prospects")
        public List<ProspectsModel> prospects;
        @SerializedName("Paging")
        public BaseModels.PagingModel paging;
        @SerializedName("FilterDescription")
        public String filterDescription;
    }

    public static class ProspectsModel {
        /**
         * recruitId and projectedYear are primitive ints, so absent keys read as 0, which can't be
         * told apart from a real 0.
         */
        @SerializedName("RID")
        public int recruitId;
        @SerializedName("FN")
        public String firstName;
        @SerializedName("LN")
        public String lastName;
        @SerializedName("HS")
        public String headShot;
        /**
         * HSN, HSC and HSS are the same keys that SchoolsModel uses for its school name, city and
         * state.
         */
        @SerializedName("HSN")
        public String highSchoolName;
        @SerializedName("HSC")
        public String highSchoolCity;
        @SerializedName("HSS")
        public String highSchoolState;
        @SerializedName("PY")
        public int projectedYear;
        /**
         * Phones and the email are kept as the strings received; no format is applied here.
         */
        @SerializedName("MPH")
        public String mobilePhone;
        @SerializedName("HPH")
        public String homePhone;
        @SerializedName("PEM")
        public String preferredEmail;
        @SerializedName("CF")
        public String customField;
    }
}
