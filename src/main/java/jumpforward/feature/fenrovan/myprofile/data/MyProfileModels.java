/*
 * Gson-mapped holders for profile data, with each JSON key fixed by @SerializedName so renaming a
 * Java field leaves the wire key unchanged. Response pairs a SuccessInfo status with one
 * ProfileInfoDataModel, and EditProfileModel wraps the same profile type with the session hash and
 * sport id. ProfileInfoDataModel carries both the person's values and the key/value lookup lists
 * (types, countries, states) that pickers offer for those values.
 */
package jumpforward.feature.fenrovan.myprofile.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class MyProfileModels {

    /**
     * Reply shape: status block plus the profile under the "Data" key.
     */
    public static class Response {
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfoModel successInfo;

        @SerializedName("Data")
        public ProfileInfoDataModel data;
    }

    /**
     * Outgoing shape that reuses ProfileInfoDataModel under "Profile", next to the session hash
     * and sport id.
     */
    public static class EditProfileModel {
        @SerializedName("SessionHashKey")
        public String sessionHash;

        @SerializedName("SportID")
        public int sportId;

        @SerializedName("Profile")
        public ProfileInfoDataModel profileInfo;
    }

    /**
     * Value fields sit next to lookup lists; for example, an address's type id is shown by finding
     * the matching key in addressTypes.
     */
    public static class ProfileInfoDataModel {

        @SerializedName("FirstName")
        public String firstName;

        @SerializedName("MiddleName")
        public String middleName;

        @SerializedName("LastName")
        public String lastName;

        @SerializedName("DateOfBirth")
        public String dateOfBirth;

        @SerializedName("Emails")
        public List<BaseModels.EmailModel> emails;

        /**
         * Each *Types, Countries and States list holds key/value pairs used as choices, not
         * entries that belong to the person.
         */
        @SerializedName("EmailTypes")
        public List<BaseModels.KeyValueModel> emailTypes;

        @SerializedName("Phones")
        public List<BaseModels.PhoneModel> phones;

        @SerializedName("PhoneTypes")
        public List<BaseModels.KeyValueModel> phoneTypes;

        @SerializedName("Addresses")
        public List<BaseModels.AddressModel> addresses;

        @SerializedName("AddressTypes")
        public List<BaseModels.KeyValueModel> addressTypes;

        @SerializedName("Countries")
        public List<BaseModels.KeyValueModel> countryList;

        @SerializedName("States")
        public List<BaseModels.KeyValueModel> stateList;

        @SerializedName("ReceiveWorkflowNotification")
        public boolean receiveWorkflowNotification;

        @SerializedName("SecondaryId")
        public String secondaryId;

        @SerializedName("EligibilityId")
        public String eligibilityId;

        /**
         * Primitive ints read 0 when the key is missing from the JSON.
         */
        @SerializedName("InstitutionId")
        public int institutionId;

        @SerializedName("HsGradDate")
        public String hsGradDate;

        @SerializedName("StudentId")
        public String studentId;

        /**
         * Boxed Boolean stays null when the key is absent, unlike the primitive
         * receiveWorkflowNotification, which falls back to false.
         */
        @SerializedName("OnCampus")
        public Boolean onCampus;

        @SerializedName("InternationalStudent")
        public Boolean internationalStudent;

        @SerializedName("EthnicCode")
        public String ethnicCode;

        @SerializedName("UserId")
        public int userId;

        @SerializedName("JfDataId")
        public int jfDataId;
    }
}
