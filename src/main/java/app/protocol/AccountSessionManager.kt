/*
 * Wraps the shared SessionStore for the sign-in flow. It reports whether a user counts as signed
 * in, saves sign-in responses as Gson JSON and passes the stored start time to the injected
 * TimeRangeListener.
 */
package app.protocol

import app.sports.api.SportsApi.InstitutionResponse
import app.timing.TimeRangeListener
import com.google.gson.Gson
import session.SessionStore

class AccountSessionManager(private val fcmHelper: TimeRangeListener) {

    fun registerDeviceToken() {
        fcmHelper.onEnd(SessionStore.startTime)
    }

    fun refreshDeviceToken() {
        fcmHelper.onStart(SessionStore.startTime)
        // The reset comes after onStart, so the listener receives the start time from before the
        // reset.
        SessionStore.resetStartTime()
    }

    fun isLoggedIn(): Boolean = SessionStore.isSignedIn && !SessionStore.isTokenExpired

    fun needsSetup(): Boolean = SessionStore.setupPending

    fun saveSignInResponse(response: InstitutionResponse?) {
        if (response != null) SessionStore.saveSignInJson(Gson().toJson(response).toString())
    }

    // Replaces the stored sign-in data while keeping the current session id
    fun updateSession(response: InstitutionResponse) {
        val sessionId = SessionStore.sessionId
        SessionStore.saveSignInJson(Gson().toJson(response).toString())
        SessionStore.sessionId = sessionId
        SessionStore.commit()
    }
}
