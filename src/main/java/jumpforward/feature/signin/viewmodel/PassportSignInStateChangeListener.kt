/*
 * Callback for passport sign-in results; a failure may carry an error message, which defaults to
 * null.
 */
package jumpforward.feature.signin.viewmodel

interface PassportSignInStateChangeListener {

    fun onPassportSignInSuccess()

    fun onPassportSignInFailed(errorMessage: String? = null)

}
