package auth

/**
 * The SSO sign-in page as the sign-in view model reports to it: onCancel when the sign-in went
 * through (the page closes), onError with the text to show when it failed.
 */
interface RecoveryListener {
    fun onCancel()
    fun onError(message: String?)
}
