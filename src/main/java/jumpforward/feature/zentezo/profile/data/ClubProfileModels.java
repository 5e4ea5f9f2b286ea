/*
 * Gson models for a club's profile. Response wraps the server's success info and the profile data,
 * which holds the club id, head and assistant coaches, address and main phone. EditClubModel sends
 * the club id, session key, sport id and the head coach's contact info back.
 */
package jumpforward.feature.zentezo.profile.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/** A club's profile (Club/GetClubProfile) and its head coach's edit (Club/SubmitClubProfile). */
public class ClubProfileModels {

    public static class Response {
        @SerializedName("SuccessInfo") public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data") public ClubProfileDataModel data;
    }

    public static class ClubProfileDataModel {
        /**
         * The club id is read under "CLID" here but written under "ClubID" in EditClubModel.
         */
        @SerializedName("CLID") public int clubId;
        @SerializedName("HC") public BaseModels.ContactInfoItemModel headCoachInfo;
        @SerializedName("AC") public List<BaseModels.ContactInfoItemModel> assistantCoaches;
        @SerializedName("CLAddressLine") public String clubAddressLine;
        @SerializedName("CLMainPhone") public String clubMainPhone;
    }

    public static class EditClubModel {
        /**
         * This is the same club id as clubId above, under the key the edit expects.
         */
        @SerializedName("ClubID") public int clubId;
        @SerializedName("SessionHashKey") public String sessionHash;
        @SerializedName("SportID") public int sportId;
        @SerializedName("HC") public BaseModels.ContactInfoItemModel headCoachInfo;
    }
}
