package app.signin2

import androidx.lifecycle.j0_2
import app.base.BaseViewModel
import app.protocol.AccountSessionManager
import app.protocol.SignInManager

/**
 * This factory always builds a SignInViewModel, whatever class is requested. Because the cast is
 * unchecked, a mismatch only fails where the caller uses the result.
 */
class SignInViewModelFactory constructor(private val accountManager: AccountSessionManager, private val signInManager: SignInManager) : j0_2.d_2() {
    override fun <T : BaseViewModel> b(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SignInViewModel(accountManager, signInManager) as T
    }
}
