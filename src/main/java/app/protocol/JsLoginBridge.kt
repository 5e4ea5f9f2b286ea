/*
 * Exposes login callbacks to WebView JavaScript: each JSON payload is parsed by Gson into an
 * InstitutionResponse, successes go to handle and failures go to onResult.
 */
package app.protocol

import android.webkit.JavascriptInterface
import app.sports.api.SportsApi
import com.google.gson.Gson

abstract class JsLoginBridge : ResponseHandler {

    @JavascriptInterface
    fun onLoginSuccess(data: String) {
        val response = Gson().fromJson(data, SportsApi.InstitutionResponse::class.java)
        handle(response!!)
    }

    @JavascriptInterface
    fun onLoginFailed(data: String) {
        val successInfo = Gson().fromJson(data, SportsApi.InstitutionResponse::class.java)!!.successInfo

        // If successInfo is null, no result is reported.
        if (successInfo != null) {
            onResult(successInfo.returnCode, successInfo.message)
        }
    }
}
