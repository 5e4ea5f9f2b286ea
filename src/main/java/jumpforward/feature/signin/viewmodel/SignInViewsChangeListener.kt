/*
 * Callbacks a sign-in screen implements for page switches, sign-in results and loading state.
 */
package jumpforward.feature.signin.viewmodel

interface SignInViewsChangeListener {
    fun onViewsChange(pageId: Int)
    fun onSignInSuccess()
    fun onPassportSignIn()
    fun onSsoSignIn()
    fun onPassportForgetPassword(url: String)
    fun onLoading(show: Boolean)
}
