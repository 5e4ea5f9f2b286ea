/*
 * Gson-mapped request and response models for a student profile. SessionRequest sends a session
 * key, sport id and a ProfileData; ProfileResponse returns a ProfileData with a SuccessInfo
 * status. Each field's JSON key comes from its SerializedName string, so Java names can change
 * freely but the strings must match the JSON keys exactly.
 */
package app.profile.data;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

import com.google.gson.annotations.SerializedName;

/**
 * Request/response models for student profile data.
 */
public class ProfileModels {
    
    /**
     * Session key, sport id and profile data.
     */
    public static class SessionRequest {
        @SerializedName("SessionHashKey") public String sessionHashKey;
        /**
         * A primitive int, so Gson leaves it 0 when the key is absent.
         */
        @SerializedName("SportID")        public int sportId;
        @SerializedName("Profile")        public ProfileData profile;
    }

    /**
     * Envelope containing the student profile and a success/error status.
     */
    public static class ProfileResponse {
        @SerializedName("Data")        public ProfileData data;
        @SerializedName("SuccessInfo") public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Student profile including personal details, contact info, and option lists.
     */
    public static class ProfileData {
        @SerializedName("InstitutionId")               public int institutionId;
        @SerializedName("JfDataId")                    public int jfDataId;
        @SerializedName("UserId")                      public int userId;
        @SerializedName("FirstName")                   public String firstName;
        @SerializedName("MiddleName")                  public String middleName;
        @SerializedName("LastName")                    public String lastName;
        @SerializedName("StudentId")                   public String studentId;
        @SerializedName("SecondaryId")                 public String secondaryId;
        @SerializedName("EligibilityId")               public String eligibilityId;
        @SerializedName("EthnicCode")                  public String ethnicCode;
        @SerializedName("DateOfBirth")                 public String dateOfBirth;
        @SerializedName("HsGradDate")                  public String hsGradDate;
        /**
         * Boxed Booleans stay null when the key is absent, so unknown differs from false;
         * receiveWorkflowNotification below is primitive and reads false instead.
         */
        @SerializedName("InternationalStudent")        public Boolean internationalStudent;
        @SerializedName("OnCampus")                    public Boolean onCampus;
        @SerializedName("ReceiveWorkflowNotification") public boolean receiveWorkflowNotification;

        /**
         * The initializer runs in the implicit no-arg constructor Gson uses, so an absent key
         * leaves false, while an explicit JSON null still sets null.
         */
        @SerializedName("SaEditProfileAllowed") public Boolean saEditProfileAllowed = false;

        @SerializedName("Phones")    public List<BaseModels.PhoneNumber>   phones;
        @SerializedName("Emails")    public List<BaseModels.EmailAddress>  emails;
        @SerializedName("Addresses") public List<BaseModels.PostalAddress> addresses;

        // Enum options
        @SerializedName("PhoneTypes")   public List<BaseModels.AddressModel> phoneTypes;
        /**
         * phoneTypes and emailTypes hold AddressModel items while addressTypes holds OptionModel,
         * so each list is parsed with its own element type.
         */
        @SerializedName("EmailTypes")   public List<BaseModels.AddressModel> emailTypes;
        @SerializedName("AddressTypes") public List<BaseModels.OptionModel> addressTypes;

        @SerializedName("Countries") public List<BaseModels.OptionModel> countries;
        @SerializedName("States")    public List<BaseModels.OptionModel> states;
    }
}
