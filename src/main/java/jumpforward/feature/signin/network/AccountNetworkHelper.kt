/*
 * Builds and sends account sign-in and password-recovery requests to a remote service by HTTP
 * POST. Each callback-style method puts its arguments into a Gson JsonObject under fixed key
 * names. It wraps that object, one endpoint URL and the expected response class in a
 * JsonApiRequest, then passes the request and the caller's CompletionHandler to the inherited
 * httpPost. The passport sign-in method works differently: it is a suspend function that
 * serializes a whole request object with Gson and returns the typed response. The class keeps no
 * state between calls beyond its constant URLs and key names.
 */
package jumpforward.feature.signin.network

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import jumpforward.feature.signin.api.data.SignInEntities
import jumpforward.feature.signin.network.entity.PassportSignInRequest
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

/**
 * The class and its callback methods are open, so subclasses can override any single request.
 */
open class AccountNetworkHelper : JsonApiHelper() {

    companion object {

        /**
         * Each public method posts to exactly one of these endpoints, and no two methods share an
         * endpoint.
         */
        private const val CHECK_LOGIN_ACCOUNT = "https://mobile.service.example/Account/CheckLoginAccount"
        private const val VALIDATE_USER = "https://mobile.service.example/Account/ValidateUser"
        private const val VERIFY_USER = "https://mobile.service.example/Account/VerifyUser"
        private const val PASSPORT_SIGN_IN = "https://mobile.service.example/Account/PassportSignIn"
        private const val CHANGE_PASSWORD = "https://mobile.service.example/Account/ChangePasswordUser"
        private const val GET_FORGOT_PASSWORD_CONTACT_INFO = "https://mobile.service.example/ForgotPassword/GetForgotPasswordContactInfo"
        private const val SEND_FORGOT_PASSWORD_VERIFICATION_CODE = "https://mobile.service.example/ForgotPassword/SendForgotPasswordVerificationCode"
        private const val VALIDATE_FORGOT_PASSWORD_VERIFICATION_CODE = "https://mobile.service.example/ForgotPassword/ValidateForgotPasswordVerificationCode"
        private const val RESET_PASSWORD = "https://mobile.service.example/ForgotPassword/ResetPassword"
    }

    /**
     * These are the JSON key names sent in request bodies. userPWD and pwd both hold "Password",
     * so verifyPassword (the current password) and resetPassword (the new password) write the same
     * key.
     */
    private val loginID = "LoginId"
    private val userNAME = "UserName"
    private val userPWD = "Password"
    private val userVERSION = "Version"
    private val sessionHASHKEY = "SessionHashKey"
    private val userLOGINSESSION = "UserLoginSession"
    private val userID = "UserId"
    private val sendTYPE = "SendType"
    private val verifyCode = "VerifyCode"
    private val pwd = "Password"
    private val newPwd = "NewPassword"
    private val newPwdConfirm = "NewPasswordConfirm"
    private val sportID = "SportID"
    private val tempPwd = "TempPassword"

    open fun checkLoginAccount(context: Context, account: String, version: String, completionHandler: CompletionHandler<SignInEntities.AccountVerificationResponse>) {

        val memberParams = JsonObject().apply {
            // The account goes under the LoginId key, the same key that verifyEmail,
            // sendVerificationCode and resetPassword fill.
            addProperty(loginID, account)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(CHECK_LOGIN_ACCOUNT, memberParams, SignInEntities.AccountVerificationResponse::class.java)

        httpPost(context, request, completionHandler)
    }

    open fun verifyPassword(context: Context, username: String, password: String, version: String, completionHandler: CompletionHandler<SignInEntities.PasswordVerificationResponse>) {

        val memberParams = JsonObject().apply {
            addProperty(userNAME, username)
            addProperty(userPWD, password)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(VALIDATE_USER, memberParams, SignInEntities.PasswordVerificationResponse::class.java)

        httpPost(context, request, completionHandler)
    }

    open fun verifyUser(context: Context, sessionHashKey: String?, userLoginSession: String?, responseHandler: CompletionHandler<SignInEntities.PasswordVerificationResponse>) {

        val memberParams = JsonObject().apply {
            // Both arguments are nullable, and Gson's addProperty stores a null String as a JSON
            // null member instead of dropping the key.
            addProperty(sessionHASHKEY, sessionHashKey)
            addProperty(userLOGINSESSION, userLoginSession)
        }

        val request = JsonApiRequest(VERIFY_USER, memberParams, SignInEntities.PasswordVerificationResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    open fun verifyEmail(context: Context, email: String, version: String, responseHandler: CompletionHandler<SignInEntities.GetForgotPasswordContactInfoResponse>) {

        val memberParams = JsonObject().apply {
            // The email is sent as LoginId, so this lookup uses the same identifier field as
            // checkLoginAccount.
            addProperty(loginID, email)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(GET_FORGOT_PASSWORD_CONTACT_INFO, memberParams, SignInEntities.GetForgotPasswordContactInfoResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    open fun sendVerificationCode(context: Context, userId: Int, loginId: String, sendType: Int, version: String, responseHandler: CompletionHandler<SignInEntities.SendForgotPasswordVerificationCodeResponse>) {

        val memberParams = JsonObject().apply {
            // userId and sendType are Int, so addProperty writes them as JSON numbers, not
            // strings. For example, userId 42 becomes 42, not "42".
            addProperty(userID, userId)
            addProperty(loginID, loginId)
            addProperty(sendTYPE, sendType)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(SEND_FORGOT_PASSWORD_VERIFICATION_CODE, memberParams, SignInEntities.SendForgotPasswordVerificationCodeResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    open fun validateForgotPasswordVerificationCode(context: Context, userId: Int, verificationCode: String?, version: String, responseHandler: CompletionHandler<SignInEntities.ValidateForgotPasswordVerificationCodeResponse>) {

        val memberParams = JsonObject().apply {
            addProperty(userID, userId)
            // A null verificationCode is stored as a JSON null under VerifyCode.
            addProperty(verifyCode, verificationCode)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(VALIDATE_FORGOT_PASSWORD_VERIFICATION_CODE, memberParams, SignInEntities.ValidateForgotPasswordVerificationCodeResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    open fun resetPassword(context: Context, loginId: String, verificationCode: String, newPassword: String, version: String, responseHandler: CompletionHandler<SignInEntities.ResetPasswordResponse>) {

        val memberParams = JsonObject().apply {
            addProperty(loginID, loginId)
            addProperty(verifyCode, verificationCode)
            addProperty(pwd, newPassword)
            addProperty(userVERSION, version)
        }

        val request = JsonApiRequest(RESET_PASSWORD, memberParams, SignInEntities.ResetPasswordResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    open fun resetPasswordMandatory(context: Context, sessionHashKey: String, temporaryPassword: String, password: String, sportId: Int, responseHandler: CompletionHandler<SignInEntities.PasswordVerificationResponse>) {

        val memberParams = JsonObject().apply {
            // The one password argument fills both NewPassword and NewPasswordConfirm, so the two
            // fields always match. Unlike the other methods, this body has no Version key and uses
            // SportID and TempPassword instead.
            addProperty(newPwd, password)
            addProperty(newPwdConfirm, password)
            addProperty(sessionHASHKEY, sessionHashKey)
            addProperty(sportID, sportId)
            addProperty(tempPwd, temporaryPassword)
        }

        val request = JsonApiRequest(CHANGE_PASSWORD, memberParams, SignInEntities.PasswordVerificationResponse::class.java)

        httpPost(context, request, responseHandler)
    }

    /**
     * Unlike the other methods, this one suspends and returns the response instead of taking a
     * CompletionHandler.
     */
    suspend fun signInWithPassport(context: Context, passportSignInRequest: PassportSignInRequest): SignInEntities.PasswordVerificationResponse {
        // The anonymous TypeToken subclass records the full response type at runtime, which lets
        // post build the request without a Class object.
        val responseType = object : TypeToken<SignInEntities.PasswordVerificationResponse>() {}
        return post(context, PASSPORT_SIGN_IN, passportSignInRequest, responseType)
    }

    // Serializes the body to JSON, posts it and logs the url.
    private suspend inline fun <T> post(context: Context, url: String, body: Any, typeToken: TypeToken<T>): T {
        // asJsonObject throws IllegalStateException if the body does not serialize to a JSON
        // object, for example a String or a List, so the body must be an object with fields.
        val request = JsonApiRequest(
            url,
            Gson().toJsonTree(body).asJsonObject,
            typeToken
        )
        // The URL is logged only after httpPost returns, so a call that throws leaves no log line.
        val response = httpPost(context, request)
        Log.d("HTTP", "url: $url")
        return response as T
    }
}
