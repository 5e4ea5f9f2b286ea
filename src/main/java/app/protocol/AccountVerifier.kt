package app.protocol

import android.content.Context
import app.account.network.AccountApi
import app.download.ResponseCallback
import app.sports.api.SportsApi
import app.util.DateUtils
import session.SessionStore
import jumpforward.feature.signin.R
import org.apache.commons.lang3.StringUtils

class AccountVerifier(private val context: Context, private val networkHelper: AccountApi, private val accountManager: AccountSessionManager) {

    fun verifyAccount(completion: (Boolean, Int?) -> Unit) {
        if (hasAccount()) {
            completion(false, null)
        } else {
            startVerification(completion)
        }
    }

    private fun hasAccount(): Boolean {
        val store = SessionStore
        if (StringUtils.isEmpty(store.currentSession()?.accountName()) ||
            StringUtils.isWhitespace(store.currentSession()?.accountName()) ||
            store.currentSession()?.accountName().equals("EMPTY_STRING")) {
            return false
        }

        val isOldUser = DateUtils.isOlderThanHour(store.currentSession()?.accountName())
        if (!isOldUser) {
            store.currentSession()?.clear()
            return true
        }
        return false
    }

    private fun startVerification(function: (Boolean, Int?) -> Unit) {
        networkHelper.verifyUser(context, SessionStore.userName(), SessionStore.password(),
            object : ResponseCallback<SportsApi.InstitutionResponse> {
                override fun onResponse(e: Exception?, response: SportsApi.InstitutionResponse?) {
                    if (e == null && response != null) {
                        // an unsuccessful result means the user was denied access
                        if (response.successInfo != null && !response.successInfo!!.isSuccess) {
                            SessionStore.clearSession()
                            function(true, R.string.error_verifying_user_denied_access)
                            return
                        }

                        if (response.data != null) {
                            accountManager.updateSession(response)
                            accountManager.registerDeviceToken()
                            function(false, null)
                        } else {
                            function(false, R.string.error_verifying_user)
                        }
                    }
                    else {
                        function(false, R.string.error_verifying_user)
                    }
                }
            }
        )
    }
}
