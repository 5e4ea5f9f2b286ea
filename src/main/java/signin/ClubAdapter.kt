package signin

/**
 * The sign-in screen as the sign-in view model drives it: the page (step) to show, the progress
 * view, and where each kind of account continues (password page, SSO page, external sign-in or
 * forgot-password page, the signed-in app).
 */
interface ClubAdapter {
    fun showStep(step: Int)
    fun showProgress(show: Boolean)
    fun openSsoSignIn()
    fun startSsoLogin()
    fun openUrl(url: String)
    fun onSignedIn()
}
