/*
 * Implements MailComposeApi through HTTP calls that all follow the same steps. Each method builds
 * a request-body object, converts it with Gson into a JsonObject, wraps it in a JsonBodyRequest
 * together with the expected response class, and runs it with ApiHelper.execute. The access token
 * passed to the constructor goes into every body as the session key. If the context is null, each
 * method returns null without sending anything.
 */
package departments.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import com.google.gson.Gson
import app.repository2.MailComposeApi
import messaging.RequestBodies.GetDepartmentsRequestBody
import messaging.RequestBodies.GetMailUserComposeInfoRequestBody
import messaging.RequestBodies.GetMassSMSComposeInfoRequestBody
import app.sports.DataResponse
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import recruit.models.MailTemplateModels.MailTemplateResponse

class DepartmentsRemoteSource(
    private val context: Context?,
    private val accessToken: String?,
) : MailComposeApi {

    override suspend fun fetchMailComposeInfo(
        url: String,
        sportType: Int?
    ): MailTemplateResponse? {
        // Stops before any request is built, so a null context gives null, the same value a caller
        // may also see from execute.
        if (context == null) return null

        // The caller's sportType goes into UserType, while SportID is always the fixed string
        // shown here.
        val body = GetMailUserComposeInfoRequestBody(
            RecipientTypeID = 4096,
            SportID = "0",
            UserType = sportType,
            SessionHashKey = accessToken,
        )

        // Gson serializes the body's property names as JSON keys, so renaming a field in the
        // request-body class changes what the server receives.
        val requestParams = Gson().toJsonTree(body).asJsonObject

        val request = JsonBodyRequest(
            url,
            requestParams,
            MailTemplateResponse::class.java
        )

        val apiHelper = ApiHelper()
        return apiHelper.execute(context, request)
    }

    override suspend fun fetchMailTemplates(sportType: Int?): DataResponse? {
        if (context == null) return null

        val body = GetDepartmentsRequestBody(
            sessionHashKey = accessToken,
            userType = sportType
        )

        val requestParams = Gson()
            .toJsonTree(body)
            .asJsonObject

        // Unlike the other two methods, this one posts to a fixed URL instead of one supplied by
        // the caller.
        val request = JsonBodyRequest(
            url = "https://mobile.example/Departments/GetDepartments",
            params = requestParams,
            responseClass = DataResponse::class.java
        )

        val apiHelper = ApiHelper()

        return apiHelper.execute(context, request)
    }

    override suspend fun fetchMailSettings(url: String): ErrorResponse? {
        if (context == null) return null

        val requestParams = Gson()
            .toJsonTree(
                GetMassSMSComposeInfoRequestBody(
                    SportID = "0",
                    SessionHashKey = accessToken,
                )
            )
            .asJsonObject

        // The reply is parsed as ErrorResponse, so only that type's fields can be read from it.
        val request = JsonBodyRequest(
            url,
            requestParams,
            ErrorResponse::class.java
        )

        val apiHelper = ApiHelper()
        return apiHelper.execute(context, request)
    }
}
