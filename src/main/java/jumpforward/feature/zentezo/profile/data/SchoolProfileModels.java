/*
 * Gson models for a school's profile. Response wraps the server's success info and the profile
 * data, which holds the school id, head and assistant coaches, main phone and assigned coach.
 * EditSchoolModel sends the school id, session key, sport id and the head coach's contact info
 * back.
 */
package jumpforward.feature.zentezo.profile.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/** A school's profile (School/GetSchoolProfile) and its head coach's edit (School/SubmitSchoolProfile). */
public class SchoolProfileModels {

    public static class Response {
        @SerializedName("SuccessInfo") public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data") public SchoolProfileDataModel data;
    }

    public static class SchoolProfileDataModel {
        /**
         * The school id is read under "HSID" here but written under "SchoolID" in EditSchoolModel.
         */
        @SerializedName("HSID") public int schoolId;
        @SerializedName("HC") public BaseModels.ContactInfoItemModel headCoachInfo;
        @SerializedName("AC") public List<BaseModels.ContactInfoItemModel> assistantCoaches;
        @SerializedName("HSMainPhone") public String schoolMainPhone;
        @SerializedName("HSAssignedCoach") public String schoolAssignedCoach;
    }

    public static class EditSchoolModel {
        /**
         * This is the same school id as schoolId above, under the key the edit expects.
         */
        @SerializedName("SchoolID") public int schoolId;
        @SerializedName("SessionHashKey") public String sessionHash;
        @SerializedName("SportID") public int sportId;
        @SerializedName("HC") public BaseModels.ContactInfoItemModel headCoachInfo;
    }
}
