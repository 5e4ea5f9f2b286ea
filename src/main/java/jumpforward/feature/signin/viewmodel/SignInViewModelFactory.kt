/*
 * Builds SignInViewModel instances from one shared AccountManager and SignInManager.
 */
package jumpforward.feature.signin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.signin.manager.AccountManager
import jumpforward.feature.signin.manager.SignInManager

class SignInViewModelFactory(
    private val accountManager: AccountManager,
    private val signInManager: SignInManager
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored: whatever type is asked for, a new SignInViewModel is returned, cast
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(accountManager, signInManager) as T
    }

}
