/*
 * Bridges page JavaScript to SsoSignInResultListener. The page calls these methods with JSON
 * strings. Gson parses them into PasswordVerificationResponse, and the result goes to the typed
 * overloads that subclasses implement.
 */
package jumpforward.feature.signin.manager

import android.webkit.JavascriptInterface

import com.google.gson.Gson

import jumpforward.feature.signin.api.data.SignInEntities

abstract class SsoSignInWebViewInterface: SsoSignInResultListener {
    @JavascriptInterface
    fun onLoginSuccess(data: String) {
        val response = Gson().fromJson(data, SignInEntities.PasswordVerificationResponse::class.java)
        onLoginSuccess(response)
    }
    @JavascriptInterface
    fun onLoginFailed(data: String) {
        val failedResponse = Gson().fromJson(data, SignInEntities.PasswordVerificationResponse::class.java)
        // A failure payload without successInfo is dropped, so no failure callback fires for it.
        failedResponse.successInfo?.let {
            onLoginFailed(it.returnCode, it.message)
        }
    }
}
