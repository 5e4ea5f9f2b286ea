/*
 * Gson models for adding a prospect. SubmitAddProspect is the request body: a session hash, a
 * sport id, a SubmitAddProspectInfoModel with the entered values, and a duplicate-check flag.
 * SubmitAddProspectResponse returns a success block and an int. Response wraps
 * AddProspectInfoModel, which uses the same keys as the submit model, but several of its keys hold
 * lists of select items where the submit model sends one string. GetStatesByCountryModel is a
 * separate request that carries a country id.
 */
package jumpforward.feature.coach.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class AddProspectModels {

    public static class SubmitAddProspectResponse {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public int data;
    }

    /**
     * GY, ST, CO, RA, RP and RC are single strings here, but the same keys hold select-item lists
     * in AddProspectInfoModel, and Tag is a list of plain strings rather than select items.
     */
    public static class SubmitAddProspectInfoModel {
        @SerializedName("FN")
        public String firstName;
        @SerializedName("LN")
        public String lastName;
        @SerializedName("MP")
        public String mobilePhone;
        @SerializedName("PE")
        public String personalEmail;
        @SerializedName("GY")
        public String graduationYear;
        @SerializedName("AL1")
        public String address1;
        @SerializedName("AL2")
        public String address2;
        @SerializedName("CI")
        public String city;
        @SerializedName("ST")
        public String state;
        @SerializedName("CO")
        public String country;
        @SerializedName("ZIP")
        public String zipcode;
        @SerializedName("RA")
        public String rating;
        @SerializedName("RP")
        public String recruitedPosition;
        @SerializedName("RC")
        public String recruitingCoach;
        @SerializedName("Tag")
        public List<String> tag;
    }

    public static class SubmitAddProspect {
        @SerializedName("SessionHashKey")
        public String sessionHash;
        @SerializedName("SportID")
        public int sportId;
        @SerializedName("ProspectData")
        public SubmitAddProspectInfoModel prospectData;
        @SerializedName("CheckForDuplicate")
        public boolean checkForDuplicate;
    }

    public static class GetStatesByCountryModel {
        @SerializedName("SessionHashKey")
        public String sessionHash;
        @SerializedName("SportID")
        public int sportId;
        @SerializedName("CountryID")
        public int countryId;
    }

    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;
        @SerializedName("Data")
        public AddProspectInfoModel data;
    }

    /**
     * Read-only counterpart of SubmitAddProspectInfoModel; a key that is missing from the JSON
     * leaves its list null rather than empty.
     */
    public static class AddProspectInfoModel {
        @SerializedName("FN")
        public String firstName;
        @SerializedName("LN")
        public String lastName;
        @SerializedName("MP")
        public String mobilePhone;
        @SerializedName("PE")
        public String personalEmail;
        @SerializedName("GY")
        public List<BaseModels.SelectItemModel> graduationYear;
        @SerializedName("AL1")
        public String address1;
        @SerializedName("AL2")
        public String address2;
        @SerializedName("CI")
        public String city;
        @SerializedName("ST")
        public List<BaseModels.SelectItemModel> state;
        @SerializedName("CO")
        public List<BaseModels.SelectItemModel> country;
        @SerializedName("ZIP")
        public String zipcode;
        @SerializedName("RA")
        public List<BaseModels.SelectItemModel> rating;
        @SerializedName("RP")
        public List<BaseModels.SelectItemModel> recruitedPosition;
        @SerializedName("RC")
        public List<BaseModels.SelectItemModel> recruitingCoach;
        @SerializedName("Tag")
        public List<BaseModels.SelectItemModel> tag;
    }
}
