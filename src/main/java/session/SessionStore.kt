package session

import active.jfapplicationdata.GlobalAppData
import android.content.Context
import app.model2.SportIcon
import app.model2.SportOption
import app.model2.UserType
import app.sports.api.SportsApi
import com.google.gson.Gson
import prefs.BooleanPref
import prefs.EncryptedPrefs
import prefs.IntPref
import prefs.StringPref
import prefs.StringSetPref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user's session (generation B): the sign-in response as the server sent it, the
 * session id, and the user's choices (selected sport, drawer position), kept in the app's
 * preferences through [EncryptedPrefs] ("CurrentUser" for the session, "BaseData" for what
 * outlives it, such as the last login id). [init] must run once, with the application context,
 * before any other member is used.
 */
object SessionStore {

    private const val BASE_DATA = "BaseData"
    private const val CURRENT_USER = "CurrentUser"

    /** The same store, for callers that reach it through an instance field. */
    @JvmField
    val instance: SessionStore = this

    private lateinit var prefs: EncryptedPrefs
    private lateinit var signInJson: StringPref
    private lateinit var sessionIdPref: StringPref
    private lateinit var selectedSportPref: IntPref
    private lateinit var expandedGroupsPref: StringSetPref
    private lateinit var userTypePref: IntPref
    private lateinit var messengerPref: BooleanPref
    private lateinit var savedLoginIdPref: StringPref
    private lateinit var lastVerifiedPref: StringPref
    private lateinit var walkThroughShownPref: BooleanPref

    private var cached: SportsApi.InstitutionInfo? = null

    @JvmStatic
    fun init(context: Context) {
        prefs = EncryptedPrefs(context.applicationContext)
        signInJson = StringPref(prefs, CURRENT_USER, "SignInJson")
        sessionIdPref = StringPref(prefs, CURRENT_USER, "SessionId")
        selectedSportPref = IntPref(prefs, CURRENT_USER, "SelectedSportId")
        expandedGroupsPref = StringSetPref(prefs, CURRENT_USER, "MenuExpandedStatus")
        userTypePref = IntPref(prefs, CURRENT_USER, "UserType")
        messengerPref = BooleanPref(prefs, CURRENT_USER, "MessengerAvailable")
        savedLoginIdPref = StringPref(prefs, BASE_DATA, "LoginId")
        lastVerifiedPref = StringPref(prefs, CURRENT_USER, "LastVerifiedDate")
        walkThroughShownPref = BooleanPref(prefs, BASE_DATA, "WalkThroughShown")
        cached = null
    }

    /** The "Data" object of the stored sign-in response, or null when nobody is signed in. */
    @JvmStatic
    fun currentInfo(): SportsApi.InstitutionInfo? {
        cached?.let { return it }
        val json = signInJson.getData() ?: return null
        cached = Gson().fromJson(json, SportsApi.InstitutionResponse::class.java)?.data
        return cached
    }

    /**
     * Stores the sign-in (or re-verification) response [json], replacing the previous one, and
     * remembers its login id for the next sign-in.
     */
    @JvmStatic
    fun saveSignInJson(json: String) {
        signInJson.setData(json)
        GlobalAppData.updateData(json)
        cached = null
        currentInfo()?.loginId?.let { savedLoginIdPref.setData(it) }
        sessionIdPref.setData(currentInfo()?.userLoginSession ?: "")
        lastVerifiedPref.setData(SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(Date()))
    }

    /** Writes are applied as they are made; these re-read the stored response. */
    @JvmStatic
    fun commit() {
        cached = null
    }

    @JvmStatic
    fun save() = commit()

    @JvmStatic
    fun refresh() = commit()

    /** Forgets the session and the user's choices; the last login id stays. */
    @JvmStatic
    fun clearSession() {
        listOf(signInJson, sessionIdPref, lastVerifiedPref).forEach { it.clear() }
        GlobalAppData.clean()
        listOf(selectedSportPref, userTypePref).forEach { it.clear() }
        expandedGroupsPref.clear()
        messengerPref.clear()
        cached = null
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = !currentInfo()?.sessionHashKey.isNullOrEmpty()

    val isSignedIn: Boolean
        get() = isLoggedIn()

    // Session key sent as SessionHashKey with every call.
    @get:JvmName("sessionHashKeyValue")
    val sessionHashKey: String?
        get() = currentInfo()?.sessionHashKey

    @JvmStatic
    fun getSessionHashKey(): String? = sessionHashKey

    @JvmStatic
    fun getSessionHash(): String? = sessionHashKey

    @JvmStatic
    fun currentSessionHashKey(): String? = sessionHashKey

    @JvmStatic
    fun sessionHash(): String? = sessionHashKey

    @get:JvmName("sessionKeyValue")
    val sessionKey: String?
        get() = sessionHashKey

    @JvmStatic
    fun getSessionKey(): String? = sessionHashKey

    @JvmStatic
    fun getSessionToken(): String? = sessionHashKey

    /** The session key as a token for request bodies; "" when nobody is signed in. */
    @JvmStatic
    fun getApiToken(): String = sessionHashKey ?: ""

    /** The server's login session (UserLoginSession), sent as X-JFSessionId with file transfers. */
    @get:JvmName("sessionIdValue")
    @set:JvmName("sessionIdValue")
    var sessionId: String?
        get() = sessionIdPref.getData()
        set(value) {
            if (value == null) sessionIdPref.clear() else sessionIdPref.setData(value)
        }

    @JvmStatic
    fun getSessionId(): String? = sessionId

    @JvmStatic
    fun getUserLoginSession(): String? = currentInfo()?.userLoginSession

    /** The signed-in user's JF data id from the sign-in response, 0 when it has none. */
    @JvmStatic
    fun getJfDataId(): Int = currentInfo()?.jfDataId ?: 0

    @get:JvmName("userIdValue")
    val userId: Int
        get() = currentInfo()?.userId ?: 0

    @JvmStatic
    fun getUserId(): Int = userId

    @JvmStatic
    fun userId(): Int = userId

    @JvmStatic
    fun currentUserId(): Int = userId

    /** The user type of the signed-in user (8 coach, 2 or 4 compliance, 16 student-athlete). */
    @get:JvmName("userTypeValue")
    val userType: Int
        get() = userTypePref.getData()?.takeIf { it != 0 } ?: currentInfo()?.userType ?: 0

    @JvmStatic
    fun getUserType(): Int = userType

    @JvmStatic
    fun userType(): Int = userType

    @JvmStatic
    fun setUserType(type: Int) = userTypePref.setData(type)

    @JvmStatic
    fun getAccountType(): Int = userType

    @JvmStatic
    fun getTier(): Int = userType

    @get:JvmName("userNameValue")
    val userName: String?
        get() = currentInfo()?.coachName

    @JvmStatic
    fun getUserName(): String? = userName

    @JvmStatic
    fun userName(): String? = userName

    /** The login id of the last sign-in, kept after sign-out. */
    @JvmStatic
    fun getSavedLoginId(): String? = savedLoginIdPref.getData()

    val institutionName: String?
        get() = currentInfo()?.institutionName

    @get:JvmName("orgIdValue")
    val orgId: Int
        get() = currentInfo()?.institutionId ?: 0

    /** The institution's academic year from the sign-in (AcademicYearId). */
    val academicYearId: Int
        get() = currentInfo()?.academicYearId ?: 0

    @JvmStatic
    fun getSports(): List<SportsApi.SportInfo> = currentInfo()?.userSports.orEmpty()

    /**
     * The selected sport: the one chosen in the app, else the server's start-up sport, else the
     * user's first sport.
     */
    @get:JvmName("sportIdValue")
    val sportId: Int
        get() = selectedSportPref.getData()?.takeIf { it != 0 }
            ?: currentInfo()?.selectedStartupSport?.takeIf { it != 0 }
            ?: getSports().firstOrNull()?.sportId
            ?: 0

    @JvmStatic
    fun getSportId(): Int = sportId

    @JvmStatic
    fun sportId(): Int = sportId

    @JvmStatic
    fun getSelectedSportId(): Int = sportId

    /** The selected sport's id, as the id that sport settings are kept under. */
    @JvmStatic
    fun currentId(): Int = sportId

    /** The user's own QueryHSInfo setting from the sign-in response, "" when it has none. */
    @JvmStatic
    fun savedSetting(): String = currentInfo()?.queryHSInfo ?: ""

    /** The QueryHSInfo setting of the sport [sportId], "false" when the user has no such sport. */
    @JvmStatic
    fun settingFor(sportId: Int): String =
        getSports().firstOrNull { it.sportId == sportId }?.queryHSInfo ?: "false"

    /**
     * Keeps the user's new QueryHSInfo setting (the Settings screen's School/Club choice) in the
     * stored sign-in response, where [savedSetting] reads it.
     */
    @JvmStatic
    fun updatePreference(value: String) {
        val json = signInJson.getData() ?: return
        val root = Gson().fromJson(json, com.google.gson.JsonObject::class.java) ?: return
        root.getAsJsonObject("Data")?.addProperty("QueryHSInfo", value) ?: return
        signInJson.setData(root.toString())
        cached = null
    }

    /** Whether the current sport shows the prospect profile's olympic-events tab. */
    fun isOlympicEventsEnabled(): Boolean =
        getSports().firstOrNull { it.sportId == sportId }?.isOlympicEventsEnabled == true

    /** Whether the current sport shows a school/club tab (rather than a school tab) on the prospect profile. */
    fun isSchoolClubEnabled(): Boolean =
        getSports().firstOrNull { it.sportId == sportId }?.isSchoolClubEnabled == true

    @JvmStatic
    fun setSelectedSportId(id: Int) = selectedSportPref.setData(id)

    @JvmStatic
    fun getDefaultSportId(): Int = currentInfo()?.selectedStartupSport?.takeIf { it != 0 } ?: getSports().firstOrNull()?.sportId ?: 0

    /**
     * The sport chosen in the roster tabs' sport picker, as stored: 0 stands for all sports (the
     * roster screen starts there), so no other sport stands in for it.
     */
    @JvmStatic
    fun getSelectedTab(): Int = selectedSportPref.getData() ?: 0

    @JvmStatic
    fun setSelectedTab(id: Int) = setSelectedSportId(id)

    /** The drawer's sport switch selects by sport id: the selected index is the selected sport. */
    @JvmStatic
    fun getSelectedIndex(): Int = sportId

    @JvmStatic
    fun setSelectedIndex(index: Int) = setSelectedSportId(index)

    /** The position of the selected sport among [getGroups], 0 when it is not among them. */
    @JvmStatic
    fun getSelectedSubIndex(): Int = getGroups().indexOfFirst { it.id == sportId }.coerceAtLeast(0)

    @JvmStatic
    fun getSelectedName(): String? = getGroups().firstOrNull { it.id == sportId }?.name

    /** The user's sports as the drawer's sport switch lists them. */
    @JvmStatic
    fun getGroups(): List<SportOption> = getSports().map {
        SportOption(it.sportName.orEmpty(), it.sportId ?: 0, it.compTicketAccessible?.let { access ->
            SportIcon(access.isTicketInbox, access.isTicketWindow, access.isTicketAdmin)
        })
    }

    /** The institution's departments (its staff's user types) as the Departments screen's picker lists them. */
    @JvmStatic
    fun getDepartments(): List<UserType> = currentInfo()?.departments.orEmpty().map {
        UserType(it.description.orEmpty(), it.userType ?: 0)
    }

    /** The user's sports as the calendar's sport selector lists them (the same list as [getGroups]). */
    @JvmStatic
    fun getSportOptions(): List<SportOption> = getGroups()

    /** Whether the calendar lets the user switch between sports: only user type 4 does. */
    @JvmStatic
    fun hasSportSelector(): Boolean = userType == 4

    /** Whether the user may add calendar activities: user types 4 and 8. */
    @JvmStatic
    fun canAddActivity(): Boolean = userType == 4 || userType == 8

    /** The comp-ticket access of the sport [sportId], null when the user has no such sport. */
    @JvmStatic
    fun getSportIcon(sportId: Int): SportIcon? = getGroups().firstOrNull { it.id == sportId }?.icon

    /** The comp-ticket access that the menu of a user of [tier] shows: the selected sport's. */
    @JvmStatic
    fun getTierConfig(tier: Int): SportIcon? = getSportIcon(sportId)

    /** The drawer header: the user's name, the institution's name and its logo's address. */
    @JvmStatic
    fun getHeaderLabel(): String? = userName

    @JvmStatic
    fun getFooterLabel(): String? = institutionName

    @JvmStatic
    fun getSubtitleLabel(): String? = currentInfo()?.schoolLogoUrl

    @JvmStatic
    fun getRole(): Int = userType

    /** Whether the institution lets the user edit a comp-ticket guest (EditGuestAllowed of the sign-in). */
    @JvmStatic
    fun isEditEnabled(): Boolean = currentInfo()?.isEditGuestAllowed ?: false

    /** The institution's athletic division id, or null when the sign-in carried none. */
    fun divisionId(): Int? = currentInfo()?.divisionId

    /**
     * What the messenger's availability event carries: the user whose messenger session opens
     * (its chat database and login id, as generation A's messages helper passes the user id).
     */
    @JvmStatic
    fun getCount(): Int = userId

    /** The user type, which the availability event carries beside the user id. */
    @JvmStatic
    fun getPosition(): Int = userType

    /** The names of the drawer groups the user left expanded. */
    @JvmStatic
    fun getExpandedGroups(): Set<String> = expandedGroupsPref.getData().orEmpty()

    @JvmStatic
    fun setGroupExpanded(name: String, expanded: Boolean) =
        expandedGroupsPref.setData(if (expanded) getExpandedGroups() + name else getExpandedGroups() - name)

    @JvmStatic
    fun isMessengerAvailable(): Boolean = messengerPref.getData() ?: false

    @JvmStatic
    fun setMessengerAvailable(available: Boolean) = messengerPref.setData(available)

    /** The signed-in user's id, for which the device's push token is registered. */
    val startTime: Long
        get() = userId.toLong()

    /** Ends the session after its push token was unregistered (see [clearSession]). */
    @JvmStatic
    fun resetStartTime() = clearSession()

    /** The server asks for a new password before the session may be used. */
    val isTokenExpired: Boolean
        get() = currentInfo()?.isMustResetPassword ?: false

    /** The institution signs its users in through SSO, so the app does not change passwords. */
    val setupPending: Boolean
        get() = currentInfo()?.isSsoEnabled ?: false

    /** The user's last verification with the server, kept until the next one. */
    class Verification internal constructor(private val pref: StringPref) {
        /** When the session was last verified ("yyyy/MM/dd HH:mm:ss"), or null. */
        fun accountName(): String? = pref.getData()

        fun clear() = pref.clear()
    }

    @JvmStatic
    fun currentSession(): Verification? = if (isLoggedIn()) Verification(lastVerifiedPref) else null

    /** Whether this device has shown the walk-through yet; kept after sign-out. */
    class AccountState internal constructor(private val pref: BooleanPref) {
        fun isNewUser(): Boolean = pref.getData() != true

        fun setWalkThroughShown() = pref.setData(true)
    }

    @JvmStatic
    fun accountState(): AccountState? = AccountState(walkThroughShownPref)
}
