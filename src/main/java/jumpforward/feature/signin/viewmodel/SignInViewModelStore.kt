/*
 * Keeps one SignInViewModel for the whole process so that separate sign-in screens share it.
 * getSignInViewModel builds the managers and the view model on its first call and caches the
 * result. clear drops both the cache and the store, so the next call builds fresh managers and a
 * fresh view model.
 */
package jumpforward.feature.signin.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import notification.NotificationFeatureApi
import jumpforward.feature.signin.manager.AccountManager
import jumpforward.feature.signin.manager.SignInManager
import jumpforward.feature.signin.network.AccountNetworkHelper

object SignInViewModelStore : ViewModelStoreOwner {
    private var viewModel: SignInViewModel? = null

    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    fun getSignInViewModel(context: Context): SignInViewModel {
        if (viewModel == null) {
            val pushNotificationManager = NotificationFeatureApi.api.getNotificationSettings(context)
            val accountManager = AccountManager(pushNotificationManager)
            val signInManager =
                SignInManager(context, AccountNetworkHelper(), accountManager)
            // This object is also the ViewModelStoreOwner, so the provider keeps the instance in
            // viewModelStore until clear runs.
            viewModel = ViewModelProvider(
                SignInViewModelStore,
                SignInViewModelFactory(accountManager, signInManager)
            ).get(SignInViewModel::class.java)
        }
        return viewModel!!
    }

    fun clear() {
        viewModel = null
        viewModelStore.clear()
    }
}
