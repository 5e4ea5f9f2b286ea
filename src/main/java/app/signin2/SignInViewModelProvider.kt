/*
 * Keeps one SignInViewModel in a ViewModelStore owned by this object, so the view model is not
 * tied to any screen's lifecycle. getViewModel builds the managers and factory only while no
 * instance is cached. Later calls ignore their context. clear() drops the cached reference and
 * empties the store, which lets the next call build a new instance.
 */
package app.signin2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.account.network.AccountApi
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import notification.NotificationFeatureApi
import app.protocol.AccountSessionManager
import app.protocol.SignInManager

object SignInViewModelProvider :  ViewModelStoreOwner {

    private val store by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = store

    fun clear() {
        viewModel = null
        store.clear()
    }

    private var viewModel: SignInViewModel? = null

    fun getViewModel(context: Context) : SignInViewModel {
        // The view model is created once and shared until clear() is called
        if (viewModel == null) {
            val sessionManager = AccountSessionManager(NotificationFeatureApi.api.getNotificationSettings(context))
            val signInManager = SignInManager(context, AccountApi(), sessionManager)
            val factory = SignInViewModelFactory(sessionManager, signInManager)
            viewModel = ViewModelProvider(this, factory).get(SignInViewModel::class.java)
        }
        return viewModel as SignInViewModel
    }
}
