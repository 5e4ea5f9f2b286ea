/*
 * Holds the Gson models for the sign-in server responses, nested inside one namespace class. Most
 * responses pair a SuccessInfoEntity status block with an optional Data payload, and each
 * SerializedName binds a Kotlin property to its PascalCase JSON key. Every class has a no-argument
 * constructor, so Gson runs the initializers and then overwrites only the keys present in the
 * JSON.
 */
package jumpforward.feature.signin.api.data

import com.google.gson.annotations.SerializedName

class SignInEntities {

    /**
     * Response for verifying your account
     */
    class AccountVerificationResponse {
        /**
         * Both properties stay null when their keys are missing from the JSON, so readers must
         * null-check them before use.
         */
        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
        @SerializedName("Data")
        var data: AccountVerificationDataEntity? = null
    }

    /**
     * Shared status block used by every response here except CheckMessagesResponse; success
     * defaults to false, so a payload without a Success key reads as a failure.
     */
    class SuccessInfoEntity {
        @SerializedName("Success")
        var success = false
        @SerializedName("ReturnCode")
        var returnCode: Int? = null
        @SerializedName("Message")
        var message: String? = null
    }

    class AccountVerificationDataEntity {
        /**
         * Nullable with no default, so a missing LoginType reads as null rather than zero.
         */
        @SerializedName("LoginType")
        var loginType: Int? = null
        @SerializedName("SsoLoginInfo")
        var ssoLoginInfo: SsoLoginInfoEntity? = null
    }

    class SsoLoginInfoEntity {
        @SerializedName("SsoLoginUrl")
        var ssoLoginUrl: String? = null
        @SerializedName("Title")
        var title: String? = null
    }

    class PasswordVerificationResponse {
        @SerializedName("SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
        @SerializedName("Data")
        var data: PasswordVerificationEntity? = null
    }

    /**
     * userId, jfDataId, userType, selectedStartupSport and institutionId start at 0, so an absent
     * key reads as 0, while an explicit JSON null still sets null; the other Int? fields read null
     * in both cases.
     */
    class PasswordVerificationEntity {
        @SerializedName("UserId")
        var userId: Int? = 0
        @SerializedName("LoginId")
        var loginId: String? = null
        @SerializedName("SchoolLogoUrl")
        var schoolLogoUrl: String? = null
        @SerializedName("UserLoginSession")
        var userLoginSession: String? = null
        /**
         * Non-null Booleans such as this one keep their false default when the key is absent.
         */
        @SerializedName("MustResetPassword")
        var mustResetPwd = false
        @SerializedName("SAEditProfileAllowed")
        var saEditProfileAllowed = false
        @SerializedName("SsoEnabled")
        var ssoEnabled = false
        @SerializedName("AcademicYearId")
        var academicYearId: Int? = null
        @SerializedName("Departments")
        var departments: List<DepartmentEntity>? = null
        @SerializedName("CoachName")
        var coachName: String? = null
        @SerializedName("InstitutionName")
        var institutionName: String? = null
        @SerializedName("EditGuestAllowed")
        var editGuestAllowed = false
        @SerializedName("IsGuestsNeedToBeApproved")
        var isGuestsNeedToBeApproved = false
        @SerializedName("WeeksCount")
        var weeksCount: Int? = null
        @SerializedName("FormsCount")
        var formsCount: Int? = null
        @SerializedName("MessengerAllowed")
        var messengerAllowed = false
        @SerializedName("JFDataId")
        var jfDataId: Int? = 0
        @SerializedName("UserType")
        var userType: Int? = 0
        @SerializedName("SelectedStartupSport")
        var selectedStartupSport: Int? = 0
        /**
         * Each UserSportEntity carries its own QueryHSInfo as well, and Gson parses the two values
         * independently of each other.
         */
        @SerializedName("QueryHSInfo")
        var queryHSInfo: String? = null
        @SerializedName("UserSports")
        var userSports: List<UserSportEntity>? = null
        @SerializedName("SessionHashKey")
        var sessionHashKey: String? = null
        @SerializedName("SuperUserId")
        var superUserId: Int? = null
        @SerializedName("InstitutionId")
        var institutionId: Int? = 0
    }

    class UserSportEntity {
        @SerializedName("SportId")
        var sportId: Int? = null
        @SerializedName( "SportName")
        var sportName: String? = null
        /**
         * DaysLeft and RecruitingPeriod are parsed as strings, so any numeric or date handling is
         * left to whoever reads them.
         */
        @SerializedName( "DaysLeft")
        var daysLeft: String? = null
        @SerializedName("SportGroup")
        var sportGroup: Int? = null
        @SerializedName( "RecruitingPeriod")
        var recruitingPeriod: String? = null
        @SerializedName( "QueryHSInfo")
        var queryHSInfo: String? = null
        /**
         * Null when the sport has no CompTicketAccessible object; when the object is present, any
         * of its three flags that it omits stays false.
         */
        @SerializedName( "CompTicketAccessible")
        var compTicketAccessible: CompTicketAccessible? = null
    }

    class CompTicketAccessible {
        @SerializedName( "TicketWindow")
        var ticketWindow = false
        @SerializedName( "TicketInbox")
        var ticketInbox = false
        @SerializedName( "TicketAdmin")
        var ticketAdmin = false
    }

    class DepartmentEntity {
        @SerializedName( "Description")
        var description: String? = null
        /**
         * Unlike userType in PasswordVerificationEntity, this one defaults to null, so a missing
         * key reads differently in the two classes.
         */
        @SerializedName( "UserType")
        var userType: Int? = null
    }

    /**
     * Response for checking for messages
     */
    class CheckMessagesResponse {

        /**
         * This response is flat, with no SuccessInfo wrapper, so these keys sit at the JSON root.
         */
        @SerializedName( "Available")
        var available = false
        @SerializedName( "SportId")
        var sportId: Int? = null
        @SerializedName( "InstitutionId")
        var institutionId: Int? = null
    }

    /**
     * Response for loading the forgot password contact email and phone
     */
    class GetForgotPasswordContactInfoResponse {
        @SerializedName( "SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
        @SerializedName( "Data")
        var data: ContactInfoDataEntity? = null
    }

    class ContactInfoDataEntity {
        @SerializedName( "UserId")
        var userId: Int? = null
        @SerializedName( "LoginType")
        var loginType: Int? = null
        /**
         * The key is spelled Loginid with a lowercase i, unlike LoginId elsewhere; Gson matches
         * names case-sensitively, so the annotation must keep this exact spelling.
         */
        @SerializedName( "Loginid")
        var loginId: String? = null
        @SerializedName( "ContactEmail")
        var contactEmail: String? = null
        @SerializedName( "ContactSMSPhone")
        var contactSMSPhone: String? = null
        @SerializedName( "ForgotPasswordUrl")
        var forgotPasswordUrl: String? = null
    }

    /**
     * Response for sending a forgot password verification code
     */
    class SendForgotPasswordVerificationCodeResponse {
        /**
         * Carries only the status block, so the outcome is read entirely from successInfo; the
         * same holds for the validate and reset responses below.
         */
        @SerializedName( "SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
    }

    /**
     * Response for validating forgot password verification code
     */
    class ValidateForgotPasswordVerificationCodeResponse {
        @SerializedName( "SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
    }

    /**
     * Response for resetting password
     */
    class ResetPasswordResponse {
        @SerializedName( "SuccessInfo")
        var successInfo: SuccessInfoEntity? = null
    }
}
