package signin

/**
 * Told how an external (passport) sign-in code was taken: onAuthSuccess, or showError with the
 * server's message (null for none).
 */
interface ErrorListener {
    fun onAuthSuccess()
    fun showError(message: String?)
}
