/*
 * Wraps the account sign-in, user verification and password-recovery endpoints as methods on an
 * ApiHelper subclass. Each callback-style method builds a Gson JsonObject from its arguments under
 * fixed field names. It pairs that body with a URL from AccountUrls and a response class in a
 * JsonBodyRequest, then passes it with the caller's ResponseCallback to enqueueRequest.
 * passportSignIn is instead a suspend call: it serializes a request object through executeRequest
 * and returns the InstitutionResponse produced by awaitRequest. The field-name constants at the
 * end are shared across methods, so changing one alters the body of every call that adds it.
 */
package app.account.network

import app.sports.api.SportsApi.InstitutionResponse
import app.sports.api.SportsApi.LoginResponse
import app.sports.api.SportsApi.ResultResponse
import app.sports.api.SportsApi.SimpleResponse
import app.sports.api.SportsApi.StatusResponse
import app.sports.api.SportsApi.UserAccountResponse
import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import jumpforward.feature.signin.network.entity.PassportSignInRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Declared open so it can be subclassed; enqueueRequest and awaitRequest come from ApiHelper.
 */
open class AccountApi : ApiHelper() {

    /**
     * Serializes a whole body object to a JSON tree instead of adding fields one by one, so the
     * JSON field names come from that object's own properties. Being private and inline, it is
     * expanded into each suspending caller.
     */
    private suspend inline fun <T> executeRequest(
        context: Context,
        url: String,
        body: Any,
        typeToken: TypeToken<T>,
    ): T {
        // asJsonObject throws IllegalStateException if the body does not serialize to a JSON
        // object, such as a string or null. By default Gson leaves out properties whose value is
        // null.
        val params = Gson().toJsonTree(body).asJsonObject
        val request = JsonBodyRequest(url, params, typeToken)
        return awaitRequest(context, request)
    }

    /**
     * Sends the credentials together with the app version string; the outcome reaches the caller
     * only through completionHandler.
     */
    fun validateUser(context: Context,
            username: String,
            password: String,
            version: String,
            completionHandler: ResponseCallback<InstitutionResponse>) {

        val params = JsonObject()
        params.addProperty(userNameKey, username)
        params.addProperty(passwordKey, password)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.validateUserUrl,
                params,
                InstitutionResponse::class.java
            ),
            completionHandler
        )
    }

    /**
     * Either argument may be null; Gson's addProperty then stores a JSON null under that name
     * rather than leaving the field out.
     */
    fun verifyUser(context: Context, sessionHashKey: String?, userLoginSession: String?,
        responseHandler: ResponseCallback<InstitutionResponse>) {
        val params = JsonObject()
        params.addProperty(sessionHashKeyKey, sessionHashKey)
        params.addProperty(userLoginSessionKey, userLoginSession)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.verifyUserUrl,
                params,
                InstitutionResponse::class.java
            ),
            responseHandler
        )
    }

    /**
     * Sends only a login id and version, with no password, and parses the reply as LoginResponse.
     */
    fun checkLoginAccount(context: Context,
        account: String,
        version: String,
        completionHandler: ResponseCallback<LoginResponse>) {
        val params = JsonObject()
        params.addProperty(loginIdKey, account)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.checkLoginAccountUrl,
                params,
                LoginResponse::class.java
            ),
            completionHandler
        )
    }

    fun getForgotPasswordContactInfo(context: Context,
                                     email: String,
                                     version: String,
                                     responseHandler: ResponseCallback<UserAccountResponse>) {
        val params = JsonObject()
        params.addProperty(loginIdKey, email)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.getContactInfoUrl,
                params,
                UserAccountResponse::class.java
            ),
            responseHandler
        )
    }

    /**
     * userId and sendType are added as JSON numbers rather than strings, and sendType is passed
     * through unchanged.
     */
    fun sendForgotPasswordCode(context: Context,
                               userId: Int,
                               loginId: String,
                               sendType: Int,
                               version: String,
                               responseHandler: ResponseCallback<StatusResponse>) {
        val params = JsonObject()
        params.addProperty(userIdKey, userId)
        params.addProperty(loginIdKey, loginId)
        params.addProperty(sendTypeKey, sendType)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.sendVerificationCodeUrl,
                params,
                StatusResponse::class.java
            ),
            responseHandler
        )
    }

    /**
     * A null verifyCode is sent as a JSON null field instead of being omitted.
     */
    fun validateForgotPasswordCode(context: Context,
                                   userId: Int,
                                   verifyCode: String?,
                                   version: String,
                                   responseHandler: ResponseCallback<ResultResponse>) {
        val params = JsonObject()
        params.addProperty(userIdKey, userId)
        params.addProperty(verifyCodeKey, verifyCode)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.validateVerificationCodeUrl,
                params,
                ResultResponse::class.java
            ),
            responseHandler
        )
    }

    fun resetPassword(context: Context,
                      loginId: String,
                      verificationCode: String,
                      newPassword: String,
                      version: String,
                      responseHandler: ResponseCallback<SimpleResponse>) {
        val params = JsonObject()
        params.addProperty(loginIdKey, loginId)
        params.addProperty(verifyCodeKey, verificationCode)
        // resetPasswordKey holds the same field name as passwordKey, so the new password goes out
        // under the same field that validateUser uses for the sign-in password.
        params.addProperty(resetPasswordKey, newPassword)
        params.addProperty(versionKey, version)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.resetPasswordUrl,
                params,
                SimpleResponse::class.java
            ),
            responseHandler
        )
    }

    fun changePassword(context: Context,
                          sessionHashKey: String,
                          temporaryPassword: String,
                          password: String,
                          sportId: Int,
                          responseHandler: ResponseCallback<InstitutionResponse>) {
        val params = JsonObject()
        params.addProperty(newPasswordKey, password)
        // The confirmation field is filled from the same argument, so the two values always match
        // in the body that is sent.
        params.addProperty(newPasswordConfirmKey, password)
        params.addProperty(sessionHashKeyKey, sessionHashKey)
        params.addProperty(sportIdKey, sportId)
        params.addProperty(tempPasswordKey, temporaryPassword)

        enqueueRequest(
            context,
            JsonBodyRequest(
                AccountUrls.changePasswordUrl,
                params,
                InstitutionResponse::class.java
            ),
            responseHandler
        )
    }

    /**
     * Suspends until awaitRequest yields a result instead of taking a callback, so it has to be
     * called from a coroutine.
     */
    suspend fun passportSignIn(context: Context, request: PassportSignInRequest): InstitutionResponse {
        return executeRequest(
            context = context,
            url = AccountUrls.passportSignInUrl,
            body = request,
            typeToken = PassportSignInResponseType(),
        )
    }

    /**
     * A named subclass is used because TypeToken reads its target type from a subclass's generic
     * superclass; here that type is InstitutionResponse.
     */
    private class PassportSignInResponseType : TypeToken<InstitutionResponse>()

    private val loginIdKey = "LoginId"
    private val userNameKey = "UserName"
    private val passwordKey = "Password"
    private val versionKey = "Version"
    private val sessionHashKeyKey = "SessionHashKey"
    private val userLoginSessionKey = "UserLoginSession"
    private val userIdKey = "UserId"
    private val sendTypeKey = "SendType"
    private val verifyCodeKey = "VerifyCode"
    private val resetPasswordKey = "Password"
    private val newPasswordKey = "NewPassword"
    private val newPasswordConfirmKey = "NewPasswordConfirm"
    private val sportIdKey = "SportID"
    private val tempPasswordKey = "TempPassword"
}
