/*
 * Defines the Gson data classes a client uses to read JSON replies from a sports-institution web
 * service, and to build or change those objects through their setters. LoginResponse,
 * InstitutionResponse and UserAccountResponse each carry a Data payload next to a SuccessInfo,
 * while StatusResponse, ResultResponse and SimpleResponse carry only the SuccessInfo. The payloads
 * nest further: InstitutionInfo holds lists of SportInfo and UserTypeInfo, a SportInfo may hold
 * TicketPermissions, and LoginInfo may hold SsoLoginInfo. Every JSON key is bound through
 * @SerializedName, so renaming a Java field does no harm, but changing a key string stops that
 * field from being read. No class checks its values; nullability and defaults come only from the
 * field types and from the one constructor that assigns values.
 */
package app.sports.api;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Has no fields or methods of its own and only groups the nested classes, which other code names
 * as SportsApi.SportInfo, SportsApi.SuccessInfo and so on; each nested class is static, so none
 * needs an outer instance.
 */
public final class SportsApi {

    /**
     * Describes one sport as it appears in InstitutionInfo.UserSports. Its object-typed fields
     * stay null whenever the reply omits their keys, while the two primitive flags read as false
     * in that case, so a missing flag cannot be told apart from an explicit false.
     */
    public static final class SportInfo {
        @SerializedName("SportId") private @Nullable Integer sportId;
        @SerializedName("SportName") private @Nullable String sportName;
        @SerializedName("SportGroup") private @Nullable Integer sportGroup;
        /**
         * Kept as raw text under the QueryHSInfo key; InstitutionInfo reads a key of the same name
         * into its own separate field, and nothing here copies one into the other.
         */
        @SerializedName("QueryHSInfo") private @Nullable String queryHSInfo;
        @SerializedName("RecruitingPeriod") private @Nullable String recruitingPeriod;
        /**
         * Held as a string rather than a number, so any counting or comparison needs the caller to
         * parse it and to handle null or non-numeric text first.
         */
        @SerializedName("DaysLeft") private @Nullable String daysLeft;
        /**
         * A nested object, not a flag: when the reply has no CompTicketAccessible key this stays
         * null, so callers must null-check it before asking for any of its three ticket flags.
         */
        @SerializedName("CompTicketAccessible") private @Nullable TicketPermissions compTicketAccessible;
        /** Whether the prospect profile shows the olympic-events tab for this sport. */
        @SerializedName("IsOlympicEventsEnabled") private boolean olympicEventsEnabled;
        /** Whether the prospect profile shows one school/club tab (else a school tab) for this sport. */
        @SerializedName("IsSchoolClubEnabled") private boolean schoolClubEnabled;
        /**
         * Assigns nothing, so a SportInfo built by Gson or by hand starts with every object field
         * null and both flags false until they are filled.
         */
        public SportInfo() {
        }

        public final @Nullable TicketPermissions getCompTicketAccessible() {
            return this.compTicketAccessible;
        }

        public final boolean isOlympicEventsEnabled() {
            return this.olympicEventsEnabled;
        }

        public final boolean isSchoolClubEnabled() {
            return this.schoolClubEnabled;
        }

        public final @Nullable String getDaysLeft() {
            return this.daysLeft;
        }

        public final @Nullable String getQueryHSInfo() {
            return this.queryHSInfo;
        }

        public final @Nullable String getRecruitingPeriod() {
            return this.recruitingPeriod;
        }

        public final @Nullable Integer getSportGroup() {
            return this.sportGroup;
        }

        public final @Nullable Integer getSportId() {
            return this.sportId;
        }

        public final @Nullable String getSportName() {
            return this.sportName;
        }

        /**
         * Like every setter in these classes, this stores the value as given with no check, so
         * null or any other value is accepted.
         */
        public final void setCompTicketAccessible(@Nullable TicketPermissions compTicketAccessible) {
            this.compTicketAccessible = compTicketAccessible;
        }

        public final void setDaysLeft(@Nullable String daysLeft) {
            this.daysLeft = daysLeft;
        }

        public final void setQueryHSInfo(@Nullable String queryHSInfo) {
            this.queryHSInfo = queryHSInfo;
        }

        public final void setRecruitingPeriod(@Nullable String recruitingPeriod) {
            this.recruitingPeriod = recruitingPeriod;
        }

        public final void setSportGroup(@Nullable Integer sportGroup) {
            this.sportGroup = sportGroup;
        }

        public final void setSportId(@Nullable Integer sportId) {
            this.sportId = sportId;
        }

        public final void setSportName(@Nullable String sportName) {
            this.sportName = sportName;
        }
    }

    /**
     * Pairs a numeric UserType with its Description text and is the element type of
     * InstitutionInfo.Departments, so each department entry in a reply is read in this two-field
     * shape.
     */
    public static final class UserTypeInfo {
        @SerializedName("UserType") private @Nullable Integer userType;
        @SerializedName("Description") private @Nullable String description;
        public UserTypeInfo() {
        }

        public final @Nullable String getDescription() {
            return this.description;
        }

        public final @Nullable Integer getUserType() {
            return this.userType;
        }

        public final void setDescription(@Nullable String description) {
            this.description = description;
        }

        public final void setUserType(@Nullable Integer userType) {
            this.userType = userType;
        }
    }

    /**
     * The payload of InstitutionResponse: user and institution identifiers, session strings, the
     * sport list and a set of yes/no feature switches. Five of its Integer fields start at 0
     * instead of null, as set in the constructor.
     */
    public static final class InstitutionInfo {
        @SerializedName("UserId") private @Nullable Integer userId;
        @SerializedName("JFDataId") private @Nullable Integer jfDataId;
        @SerializedName("LoginId") private @Nullable String loginId;
        @SerializedName("SuperUserId") private @Nullable Integer superUserId;
        @SerializedName("InstitutionName") private @Nullable String institutionName;
        @SerializedName("InstitutionId") private @Nullable Integer institutionId;
        @SerializedName("AcademicYearId") private @Nullable Integer academicYearId;
        @SerializedName("CoachName") private @Nullable String coachName;
        @SerializedName("UserType") private @Nullable Integer userType;
        /**
         * Both session values are stored exactly as received; nothing in this class derives,
         * checks or clears them.
         */
        @SerializedName("SessionHashKey") private @Nullable String sessionHashKey;
        @SerializedName("UserLoginSession") private @Nullable String userLoginSession;
        /**
         * Null when the key is absent and an empty list when the reply sends an empty array, so
         * code walking the sports must handle both cases.
         */
        @SerializedName("UserSports") private @Nullable List<SportInfo> userSports;
        /**
         * Defaults to 0 from the constructor when the key is absent; this class does not check it
         * against any sportId in userSports.
         */
        @SerializedName("SelectedStartupSport") private @Nullable Integer selectedStartupSport;
        @SerializedName("QueryHSInfo") private @Nullable String queryHSInfo;
        /**
         * This and the other primitive boolean fields below read as false whenever the reply
         * leaves out their key, and an explicit JSON null also leaves them false.
         */
        @SerializedName("MustResetPassword") private boolean mustResetPassword;
        @SerializedName("SAEditProfileAllowed") private boolean saEditProfileAllowed;
        /**
         * These counts arrive as nullable Integers with no default, unlike the five fields the
         * constructor sets to 0.
         */
        @SerializedName("WeeksCount") private @Nullable Integer weeksCount;
        @SerializedName("FormsCount") private @Nullable Integer formsCount;
        @SerializedName("MessengerAllowed") private boolean messengerAllowed;
        @SerializedName("SsoEnabled") private boolean ssoEnabled;
        @SerializedName("SchoolLogoUrl") private @Nullable String schoolLogoUrl;
        @SerializedName("Departments") private @Nullable List<UserTypeInfo> departments;
        @SerializedName("EditGuestAllowed") private boolean editGuestAllowed;
        @SerializedName("DivisionId") private @Nullable Integer divisionId;
        @SerializedName("IsGuestsNeedToBeApproved") private boolean guestsNeedToBeApproved;

        public InstitutionInfo() {
            this.userId = (Integer) 0;
            this.jfDataId = (Integer) 0;
            this.institutionId = (Integer) 0;
            this.userType = (Integer) 0;
            this.selectedStartupSport = (Integer) 0;
        }

        public final @Nullable Integer getAcademicYearId() {
            return this.academicYearId;
        }

        public final @Nullable String getCoachName() {
            return this.coachName;
        }

        /**
         * Returns the held list itself, so a caller that adds or removes entries changes this
         * object; the same holds for getUserSports.
         */
        public final @Nullable List<UserTypeInfo> getDepartments() {
            return this.departments;
        }

        public final boolean isEditGuestAllowed() {
            return this.editGuestAllowed;
        }

        /** The institution's athletic division (DivisionEnum's values), which sets comp-ticket limits. */
        public final @Nullable Integer getDivisionId() {
            return this.divisionId;
        }

        public final @Nullable Integer getFormsCount() {
            return this.formsCount;
        }

        public final @Nullable Integer getInstitutionId() {
            return this.institutionId;
        }

        public final @Nullable String getInstitutionName() {
            return this.institutionName;
        }

        public final @Nullable Integer getJfDataId() {
            return this.jfDataId;
        }

        public final @Nullable String getLoginId() {
            return this.loginId;
        }

        public final boolean isMessengerAllowed() {
            return this.messengerAllowed;
        }

        public final boolean isMustResetPassword() {
            return this.mustResetPassword;
        }

        public final @Nullable String getQueryHSInfo() {
            return this.queryHSInfo;
        }

        public final boolean isSaEditProfileAllowed() {
            return this.saEditProfileAllowed;
        }

        public final @Nullable String getSchoolLogoUrl() {
            return this.schoolLogoUrl;
        }

        public final @Nullable Integer getSelectedStartupSport() {
            return this.selectedStartupSport;
        }

        public final @Nullable String getSessionHashKey() {
            return this.sessionHashKey;
        }

        public final boolean isSsoEnabled() {
            return this.ssoEnabled;
        }

        public final @Nullable Integer getSuperUserId() {
            return this.superUserId;
        }

        public final @Nullable Integer getUserId() {
            return this.userId;
        }

        public final @Nullable String getUserLoginSession() {
            return this.userLoginSession;
        }

        public final @Nullable List<SportInfo> getUserSports() {
            return this.userSports;
        }

        public final @Nullable Integer getUserType() {
            return this.userType;
        }

        public final @Nullable Integer getWeeksCount() {
            return this.weeksCount;
        }

        public final boolean isGuestsNeedToBeApproved() {
            return this.guestsNeedToBeApproved;
        }

        public final void setAcademicYearId(@Nullable Integer academicYearId) {
            this.academicYearId = academicYearId;
        }

        public final void setCoachName(@Nullable String coachName) {
            this.coachName = coachName;
        }

        public final void setDepartments(@Nullable List<UserTypeInfo> departments) {
            this.departments = departments;
        }

        public final void setEditGuestAllowed(boolean editGuestAllowed) {
            this.editGuestAllowed = editGuestAllowed;
        }

        public final void setFormsCount(@Nullable Integer formsCount) {
            this.formsCount = formsCount;
        }

        public final void setGuestsNeedToBeApproved(boolean guestsNeedToBeApproved) {
            this.guestsNeedToBeApproved = guestsNeedToBeApproved;
        }

        public final void setInstitutionId(@Nullable Integer institutionId) {
            this.institutionId = institutionId;
        }

        public final void setInstitutionName(@Nullable String institutionName) {
            this.institutionName = institutionName;
        }

        public final void setJfDataId(@Nullable Integer jfDataId) {
            this.jfDataId = jfDataId;
        }

        public final void setLoginId(@Nullable String loginId) {
            this.loginId = loginId;
        }

        public final void setMessengerAllowed(boolean messengerAllowed) {
            this.messengerAllowed = messengerAllowed;
        }

        public final void setMustResetPassword(boolean mustResetPassword) {
            this.mustResetPassword = mustResetPassword;
        }

        public final void setQueryHSInfo(@Nullable String queryHSInfo) {
            this.queryHSInfo = queryHSInfo;
        }

        public final void setSaEditProfileAllowed(boolean saEditProfileAllowed) {
            this.saEditProfileAllowed = saEditProfileAllowed;
        }

        public final void setSchoolLogoUrl(@Nullable String schoolLogoUrl) {
            this.schoolLogoUrl = schoolLogoUrl;
        }

        public final void setSelectedStartupSport(@Nullable Integer selectedStartupSport) {
            this.selectedStartupSport = selectedStartupSport;
        }

        public final void setSessionHashKey(@Nullable String sessionHashKey) {
            this.sessionHashKey = sessionHashKey;
        }

        public final void setSsoEnabled(boolean ssoEnabled) {
            this.ssoEnabled = ssoEnabled;
        }

        public final void setSuperUserId(@Nullable Integer superUserId) {
            this.superUserId = superUserId;
        }

        /**
         * A setter can undo the constructor's defaults: after setUserId(null), getUserId returns
         * null instead of 0.
         */
        public final void setUserId(@Nullable Integer userId) {
            this.userId = userId;
        }

        public final void setUserLoginSession(@Nullable String userLoginSession) {
            this.userLoginSession = userLoginSession;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through getUserSports.
         */
        public final void setUserSports(@Nullable List<SportInfo> userSports) {
            this.userSports = userSports;
        }

        public final void setUserType(@Nullable Integer userType) {
            this.userType = userType;
        }

        public final void setWeeksCount(@Nullable Integer weeksCount) {
            this.weeksCount = weeksCount;
        }
    }

    /**
     * Ties one SportId to one InstitutionId with an availability flag; because available is a
     * primitive, a reply that omits Available reads as not available.
     */
    public static final class SportAvailability {
        @SerializedName("InstitutionId") private @Nullable Integer institutionId;
        @SerializedName("SportId") private @Nullable Integer sportId;
        @SerializedName("Available") private boolean available;
        public SportAvailability() {
        }

        public final boolean isAvailable() {
            return this.available;
        }

        public final @Nullable Integer getInstitutionId() {
            return this.institutionId;
        }

        public final @Nullable Integer getSportId() {
            return this.sportId;
        }

        public final void setAvailable(boolean available) {
            this.available = available;
        }

        public final void setInstitutionId(@Nullable Integer institutionId) {
            this.institutionId = institutionId;
        }

        public final void setSportId(@Nullable Integer sportId) {
            this.sportId = sportId;
        }
    }

    /**
     * Wraps a LoginInfo payload with its SuccessInfo status; the two fields are filled
     * independently, so either may be null and each needs its own check.
     */
    public static final class LoginResponse {
        @SerializedName("Data") private @Nullable LoginInfo data;
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public LoginResponse() {
        }

        public final @Nullable LoginInfo getData() {
            return this.data;
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setData(@Nullable LoginInfo data) {
            this.data = data;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    /**
     * Same wrapper shape as LoginResponse but with an InstitutionInfo payload, whose own
     * constructor supplies its 0 defaults when Data is present.
     */
    public static final class InstitutionResponse {
        @SerializedName("Data") private @Nullable InstitutionInfo data;
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public InstitutionResponse() {
        }

        public final @Nullable InstitutionInfo getData() {
            return this.data;
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setData(@Nullable InstitutionInfo data) {
            this.data = data;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    /**
     * Three independent permission flags. When the object is present but a key is missing, that
     * flag is false; when the whole object is absent, SportInfo holds null and there is no
     * instance to ask.
     */
    public static final class TicketPermissions {
        @SerializedName("TicketInbox") private boolean ticketInbox;
        @SerializedName("TicketWindow") private boolean ticketWindow;
        @SerializedName("TicketAdmin") private boolean ticketAdmin;
        public TicketPermissions() {
        }

        public final boolean isTicketAdmin() {
            return this.ticketAdmin;
        }

        public final boolean isTicketInbox() {
            return this.ticketInbox;
        }

        public final boolean isTicketWindow() {
            return this.ticketWindow;
        }

        public final void setTicketAdmin(boolean ticketAdmin) {
            this.ticketAdmin = ticketAdmin;
        }

        public final void setTicketInbox(boolean ticketInbox) {
            this.ticketInbox = ticketInbox;
        }

        public final void setTicketWindow(boolean ticketWindow) {
            this.ticketWindow = ticketWindow;
        }
    }

    /**
     * Carries a numeric LoginType and an optional SsoLoginInfo; nothing in this class links the
     * two, so a caller must check ssoLoginInfo for null whatever the type says.
     */
    public static final class LoginInfo {
        @SerializedName("LoginType") private @Nullable Integer loginType;
        @SerializedName("SsoLoginInfo") private @Nullable SsoLoginInfo ssoLoginInfo;
        public LoginInfo() {
        }

        public final @Nullable Integer getLoginType() {
            return this.loginType;
        }

        public final @Nullable SsoLoginInfo getSsoLoginInfo() {
            return this.ssoLoginInfo;
        }

        public final void setLoginType(@Nullable Integer loginType) {
            this.loginType = loginType;
        }

        public final void setSsoLoginInfo(@Nullable SsoLoginInfo ssoLoginInfo) {
            this.ssoLoginInfo = ssoLoginInfo;
        }
    }

    /**
     * Both values are kept as plain strings; the URL is not parsed or checked here.
     */
    public static final class SsoLoginInfo {
        @SerializedName("SsoLoginUrl") private @Nullable String ssoLoginUrl;
        @SerializedName("Title") private @Nullable String title;
        public SsoLoginInfo() {
        }

        public final @Nullable String getSsoLoginUrl() {
            return this.ssoLoginUrl;
        }

        public final @Nullable String getTitle() {
            return this.title;
        }

        public final void setSsoLoginUrl(@Nullable String ssoLoginUrl) {
            this.ssoLoginUrl = ssoLoginUrl;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

    /**
     * The status block held by all six response wrappers in this group. Success is a primitive, so
     * a block without that key reads as a failure, while ReturnCode and Message stay null when
     * absent.
     */
    public static final class SuccessInfo {
        @SerializedName("Success") private boolean success;
        @SerializedName("ReturnCode") private @Nullable Integer returnCode;
        @SerializedName("Message") private @Nullable String message;
        public SuccessInfo() {
        }

        public final @Nullable String getMessage() {
            return this.message;
        }

        public final @Nullable Integer getReturnCode() {
            return this.returnCode;
        }

        public final boolean isSuccess() {
            return this.success;
        }

        public final void setMessage(@Nullable String message) {
            this.message = message;
        }

        public final void setReturnCode(@Nullable Integer returnCode) {
            this.returnCode = returnCode;
        }

        public final void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Carries only a SuccessInfo under the same key as ResultResponse and SimpleResponse, so all
     * three parse the same JSON identically; the choice among them changes only the Java type.
     */
    public static final class StatusResponse {
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public StatusResponse() {
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    public static final class ResultResponse {
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public ResultResponse() {
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    public static final class SimpleResponse {
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public SimpleResponse() {
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    /**
     * Wraps a UserAccount payload with its SuccessInfo in the same Data and SuccessInfo layout as
     * the other two data-carrying wrappers.
     */
    public static final class UserAccountResponse {
        @SerializedName("Data") private @Nullable UserAccount data;
        @SerializedName("SuccessInfo") private @Nullable SuccessInfo successInfo;
        public UserAccountResponse() {
        }

        public final @Nullable UserAccount getData() {
            return this.data;
        }

        public final @Nullable SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setData(@Nullable UserAccount data) {
            this.data = data;
        }

        public final void setSuccessInfo(@Nullable SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    /**
     * Contact and login details for one user account, all nullable and with no defaults, so every
     * field is null until the reply or a setter fills it.
     */
    public static final class UserAccount {
        @SerializedName("UserId") private @Nullable Integer userId;
        /**
         * Bound to the key Loginid with a lower-case final d; Gson matches keys by exact case, so
         * a reply spelling it LoginId, as InstitutionInfo expects, would leave this null.
         */
        @SerializedName("Loginid") private @Nullable String loginId;
        @SerializedName("ContactEmail") private @Nullable String contactEmail;
        /**
         * Stored as text with no format check; the same holds for ContactEmail.
         */
        @SerializedName("ContactSMSPhone") private @Nullable String contactSMSPhone;
        @SerializedName("LoginType") private @Nullable Integer loginType;
        @SerializedName("ForgotPasswordUrl") private @Nullable String forgotPasswordUrl;
        public UserAccount() {
        }

        public final @Nullable String getContactEmail() {
            return this.contactEmail;
        }

        public final @Nullable String getContactSMSPhone() {
            return this.contactSMSPhone;
        }

        public final @Nullable String getForgotPasswordUrl() {
            return this.forgotPasswordUrl;
        }

        public final @Nullable String getLoginId() {
            return this.loginId;
        }

        public final @Nullable Integer getLoginType() {
            return this.loginType;
        }

        public final @Nullable Integer getUserId() {
            return this.userId;
        }

        public final void setContactEmail(@Nullable String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public final void setContactSMSPhone(@Nullable String contactSMSPhone) {
            this.contactSMSPhone = contactSMSPhone;
        }

        public final void setForgotPasswordUrl(@Nullable String forgotPasswordUrl) {
            this.forgotPasswordUrl = forgotPasswordUrl;
        }

        public final void setLoginId(@Nullable String loginId) {
            this.loginId = loginId;
        }

        public final void setLoginType(@Nullable Integer loginType) {
            this.loginType = loginType;
        }

        public final void setUserId(@Nullable Integer userId) {
            this.userId = userId;
        }
    }
}
