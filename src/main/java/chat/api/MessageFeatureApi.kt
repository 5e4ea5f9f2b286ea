/*
 * Declares the contract for a messaging feature that is enabled globally or per conversation,
 * supplies its UI as a Fragment, notifies java.util.Observer listeners, and can restore or drop a
 * session. Implementations are looked up at runtime from the app module registry under API_NAME,
 * not constructed directly.
 */
package chat.api

import android.content.Context
import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import com.pelvivio.chat.api.data.JFLoginEssentials
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Observer

interface MessageFeatureApi {

    fun setFeatureEnabled(enabled: Boolean)
    fun setConversationEnabled(conversation: JFLoginEssentials, enabled: Boolean)
    fun reload()
    fun getFragment(): Fragment

    fun registerObserver(observer: Observer)
    fun unregisterObserver(observer: Observer)

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class,
    )
    fun restoreSession(context: Context, sessionId: Int)
    fun disconnect()

    companion object {
        const val API_NAME = "MessageFeatureApi"

        // Fails with a NullPointerException when no app module is set, and with a
        // ClassCastException when the feature registered under API_NAME does not implement this
        // interface.
        fun get(): MessageFeatureApi = AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(API_NAME) as MessageFeatureApi
    }
}
