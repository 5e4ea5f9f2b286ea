/*
 * Wraps a SportSession and four stored-state helpers, exposing their values as nullable read-only
 * properties. Construction resets the session and initializes each helper before any other method
 * can run. refreshData starts the session, and clearUserData finishes it and clears the verify and
 * menu state. updateLastLoggedInName stores the session's description only when isJoined accepts
 * the given string.
 */
package app.user

import app.sports.model.ItemDetails
import app.sports.model.PlayerProfile
import app.sports.model.RosterInfo
import app.sports.model.SportData
import app.sports.model.SportSession
import app.sports.model.ToggleState
import lastloggedin.LastLoggedInName
import menustatus.MenuExpandedStatus
import userverify.UserVerify
import walkthrough.WalkThrough

class UserDataRepository(
    private val userDataManager: SportSession,
    private val _userVerify: UserVerify,
    private val _walkThrough: WalkThrough,
    private val _lastLoggedInName: LastLoggedInName,
    private val _menuExpandedStatus: MenuExpandedStatus
) {
    val userVerify: UserVerify?
        get() = _userVerify
    val walkThrough: WalkThrough?
        get() = _walkThrough
    val lastLoggedInName: LastLoggedInName?
        get() = _lastLoggedInName
    val menuExpandedStatus: MenuExpandedStatus?
        get() = _menuExpandedStatus

    /**
     * These read through to the session on every access, so they reflect its current state rather
     * than a snapshot.
     */
    val loginInfo: ItemDetails?
        get() = userDataManager.itemDetails

    val institutionInfo: RosterInfo?
        get() = userDataManager.rosterInfo
    val sportsInfo: PlayerProfile?
        get() = userDataManager.playerProfile
    val features: ToggleState?
        get() = userDataManager.statusFlags
    val otherInfo: SportData?
        get() = userDataManager.sportData

    init {
        userDataManager.reset()
        _userVerify.initialize()
        _walkThrough.initialize()
        _lastLoggedInName.initialize()
        _menuExpandedStatus.initialize()
    }

    fun refreshData() {
        userDataManager.start()
    }

    fun clearUserData() {
        userDataManager.finish()
        // The walk-through and last logged-in name are not cleared here, so they persist across
        // clearUserData.
        _userVerify.clear()
        _menuExpandedStatus.clear()
    }

    fun updateLastLoggedInName(data: String) {
        val isSameUser = userDataManager.isJoined(data)
        if (isSameUser) {
            _userVerify.onDataUpdated()
            val text = userDataManager.itemDetails?.description ?: ""
            _lastLoggedInName.update(text)
        }
    }

}
