/*
 * Connects the sign-in flow to the app-wide GlobalAppData store. It checks for a usable stored
 * user and passes the stored user id to the injected listener on sign-in and sign-out. It also
 * writes Gson-serialized responses into the store and posts a message-availability event after
 * sign-in.
 */
package jumpforward.feature.signin.manager

import active.jfapplicationdata.GlobalAppData
import com.google.gson.Gson
import app.timing.TimeRangeListener
import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.api.event.CheckMessagesAvailableEvent
import org.greenrobot.eventbus.EventBus

class AccountManager(private val fcmHelper: TimeRangeListener) {

    /**
     * A user counts as valid only when login data exists and no mandatory password reset is
     * flagged.
     */
    fun hasValidUser(): Boolean =
        GlobalAppData.hasLoginData() && !GlobalAppData.isMustResetPassword()

    fun handleSignIn() {
        fcmHelper.onEnd(GlobalAppData.getUserId().toLong())
        postCheckMessageEvent()
    }

    fun handleSignOut() {
        // The user id is read before clean() runs on the store.
        fcmHelper.onStart(GlobalAppData.getUserId().toLong())
        GlobalAppData.clean()
    }

    fun saveUserData(response: SignInEntities.PasswordVerificationResponse?) {
        response?.let {
            GlobalAppData.updateData(Gson().toJson(it).toString())
        }
    }

    fun updateUserData(response: SignInEntities.PasswordVerificationResponse) {
        // The sport id is captured before the JSON overwrite and set back after it; unlike
        // saveUserData, this path also calls save().
        val sportId = GlobalAppData.getSportId()
        GlobalAppData.updateData(Gson().toJson(response).toString())
        GlobalAppData.setSportId(sportId)
        GlobalAppData.save()
    }

    fun isChangePasswordDisabled(): Boolean = GlobalAppData.isSsoEnabled()

    private fun postCheckMessageEvent() {
        EventBus.getDefault().post(
            CheckMessagesAvailableEvent().apply {
                available = GlobalAppData.isMessagesEnabled()
                userType = GlobalAppData.getUserType()
                userId = GlobalAppData.getUserId()
                sessionHashKey = GlobalAppData.getSessionHashKey()
            }
        )
    }
}
