/*
 * Holds one process-wide ApplicationData and exposes its parts through flat getters and setters.
 * Every read walks a null-safe chain into the held object or one of its sections (user, sports,
 * institution, login, features) and returns a default from Constants, false, an empty collection
 * or -1 when any link is null. Writes, save, updateData and clean are forwarded to the held
 * object. setData must run first; until then every getter returns its default and every forwarded
 * call does nothing.
 */
package active.jfapplicationdata

import active.jfapplicationdata.applicationdata.ApplicationData
import active.jfapplicationdata.applicationdata.backgroundrefresh.BackgroundRefresh
import active.jfapplicationdata.applicationdata.userverification.UserVerify
import active.jfapplicationdata.applicationdata.walkthroughmanagement.WalkThrough

object GlobalAppData {
    /**
     * Null until setData runs; accessors below check it and fall back instead of throwing.
     */
    private var applicationData: ApplicationData? = null

    fun getUserVerify(): UserVerify? = applicationData?.userVerify
    fun getWalkThrough(): WalkThrough? = applicationData?.walkThrough
    fun getBackgroundRefresh(): BackgroundRefresh? = applicationData?.backgroundRefresh

    /**
     * Replaces the held instance outright; later reads see only the new object.
     */
    fun setData(data: ApplicationData) {
        applicationData = data
    }

    /**
     * The raw string goes to ApplicationData unchanged; this is silently skipped before setData.
     */
    fun updateData(data: String) {
        applicationData?.updateData(data)
    }

    fun save() {
        applicationData?.save()
    }

    /**
     * Like save, this is a no-op when no data has been set.
     */
    fun clean() {
        applicationData?.clean()
    }

    /**
     * Two nullable steps, the holder and its field; a null at either gives an empty string.
     */
    fun getLastLoggedInName() = applicationData?.lastLoggedInName?.lastLoggedInName ?: EMPTY_STRING

    /**
     * True only when data is set and getLoginInfo returns non-null.
     */
    fun hasLoginData() = applicationData?.getLoginInfo() != null

    fun getUserId() = applicationData?.getUserInfo()?.getUserId() ?: EMPTY_INT
    fun getUserName() = applicationData?.getUserInfo()?.getUserName() ?: EMPTY_STRING
    fun getUserType() = applicationData?.getUserInfo()?.getUserType() ?: EMPTY_INT
    fun getJFDataId() = applicationData?.getUserInfo()?.getJFDataId() ?: EMPTY_INT
    fun getQueryHS() = applicationData?.getUserInfo()?.getQueryHSInfo() ?: EMPTY_STRING
    /**
     * Stores nothing and returns null when data or user info is missing.
     */
    fun setQueryHS(queryHS: String) = applicationData?.getUserInfo()?.setQueryHSInfo(queryHS)
    fun getUserTypeName() = applicationData?.getUserInfo()?.getUserTypeName() ?: EMPTY_STRING
    fun getAcademicYearId() = applicationData?.getUserInfo()?.getAcademicYearId() ?: EMPTY_INT
    fun getSportIndex() = applicationData?.getSportsInfo()?.getSportIndex() ?: EMPTY_INT
    /**
     * Falls back to -1 rather than EMPTY_INT, so a missing sport differs from an id of 0.
     */
    fun getSportId() = applicationData?.getSportsInfo()?.getSportId() ?: -1
    fun getSportName() = applicationData?.getSportsInfo()?.getSportName() ?: EMPTY_STRING
    /**
     * The fallback is the string "false", not a Boolean.
     */
    fun getSportQueryHS(sportId: Int) = applicationData?.getSportsInfo()?.getQueryHSInfo(sportId) ?: "false"
    fun setSportId(sportId: Int) = applicationData?.getSportsInfo()?.setSportId(sportId)
    fun getSports() = applicationData?.getSportsInfo()?.getSports() ?: emptyList()

    fun getInstitutionName() = applicationData?.getInstitutionInfo()?.institution ?: EMPTY_STRING
    fun getInstitutionId() = applicationData?.getInstitutionInfo()?.instId ?: EMPTY_INT
    fun getSchoolLogo() = applicationData?.getInstitutionInfo()?.schoolLogo ?: EMPTY_STRING

    fun getSessionHashKey() = applicationData?.getLoginInfo()?.sessionKey ?: EMPTY_STRING
    fun isSsoEnabled() = applicationData?.getLoginInfo()?.isSsoEnabled ?: false
    fun getLoginSession() = applicationData?.getLoginInfo()?.loginSession ?: EMPTY_STRING

    fun getDepartments() = applicationData?.getInstitutionInfo()?.getDepartments() ?: emptyList()

    fun isMessagesEnabled() = applicationData?.getFeatures()?.isMessagesEnabled ?: false
    /**
     * The assignment goes through to the features object; the call yields null when features are
     * missing.
     */
    fun setMessagesEnabled(enabled: Boolean) = applicationData?.getFeatures()?.let { it.isMessagesEnabled = enabled }
    fun isEditProfileEnabled() = applicationData?.getFeatures()?.isEditProfileEnabled ?: false
    fun isEditGuestAllowed() = applicationData?.getFeatures()?.isEditGuestAllowed ?: false
    fun isMustResetPassword() = applicationData?.getLoginInfo()?.isMustResetPassword ?: false

    fun getMenuExpandedStatus() = applicationData?.menuExpandedStatus?.menuExpandedStatus ?: emptySet()

    /**
     * Has no default, so callers get null when data or sports info is missing.
     */
    fun getCompTicketAccessible(sportId: Int) = applicationData?.getSportsInfo()?.getCompTicketAccessible(sportId)

    /**
     * A missing user type compares as null, so the result is false.
     */
    fun isAllowedToSwitchSportsInCalendar() = applicationData?.getUserInfo()?.getUserType() == 4

    /**
     * let is called without a safe call, so a null user type reaches the lambda and fails both
     * checks. For example, type 8 gives true and type 5 gives false.
     */
    fun isAllowedToAddNewCalendarActivity() =
        applicationData?.getUserInfo()?.getUserType().let { it == 4 || it == 8 }

    /*
    Status of the list of main menu: Expanded or Collapsed.
     */
    fun updateMenuExpandedStatus(menuItemName: String, expanded: Boolean) =
        applicationData?.menuExpandedStatus?.updateMenuExpandedStatus(menuItemName, expanded)

    /**
     * Gives false when features are missing.
     */
    fun isGuestsNeedToBeApproved() = applicationData?.getFeatures()?.isGuestsNeedToBeApproved ?: false
}
