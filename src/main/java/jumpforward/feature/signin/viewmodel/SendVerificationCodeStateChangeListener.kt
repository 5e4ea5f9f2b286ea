/*
 * Single-method callback for send-verification-code state; the error message may be null.
 */
package jumpforward.feature.signin.viewmodel

interface SendVerificationCodeStateChangeListener {

    fun onSendVerificationCodeStateChange(errorMessage: String?)

}
