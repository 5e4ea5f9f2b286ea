/*
 * Gson models for a student-athlete list: Response wraps a StudentAthletesDataModel, which holds
 * the rows, an IsActive flag and a filter description; unlike the other list models, it has no
 * paging block.
 */
package jumpforward.feature.coach.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class StudentAthletesModels {

    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public StudentAthletesDataModel data;
    }

    public static class StudentAthletesDataModel {
        @SerializedName("StudentAthletes")
        public List<StudentAthletesModel> studentAthletes;
        /**
         * A boxed Boolean, so a missing or null "IsActive" stays null, and unboxing it directly
         * would throw a NullPointerException.
         */
        @SerializedName("IsActive")
        public Boolean isActive;
        @SerializedName("FilterDescription")
        public String filterDescription;
    }

    public static class StudentAthletesModel {
        /**
         * userId and jfDataId are primitive ints and default to 0 when absent.
         */
        @SerializedName("UID")
        public int userId;
        @SerializedName("JFID")
        public int jfDataId;
        @SerializedName("FN")
        public String firstName;
        @SerializedName("LN")
        public String lastName;
        @SerializedName("HS")
        public String headShot;
        @SerializedName("EM")
        public String email;
        @SerializedName("MN")
        public String mobilePhone;
        @SerializedName("PLS")
        public String playingStatus;
        @SerializedName("JN")
        public String jerseyNumber;
        @SerializedName("POS")
        public String position;
    }
}
