/*
 * Builds a SignInViewModel from the two managers it holds, whatever modelClass is asked for, and
 * casts it to T.
 */
package app.signin2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.protocol.AccountSessionManager
import app.protocol.SignInManager

class SignInViewModelFactory constructor(private val accountManager: AccountSessionManager, private val signInManager: SignInManager) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(accountManager, signInManager) as T
    }
}
