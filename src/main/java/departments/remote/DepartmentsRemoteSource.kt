package departments.remote

import android.content.Context
import app.download.ApiHelper
import app.download.ApiRequest2
import com.google.gson.Gson as JsonConverter
import app.repository2.MailComposeApi
import messaging.RequestBodies.GetDepartmentsRequestBody
import messaging.RequestBodies.GetMailUserComposeInfoRequestBody
import messaging.RequestBodies.GetMassSMSComposeInfoRequestBody
import app.sports.DataResponse
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import recruit.models.MailTemplateModels.MailTemplateResponse

/**
 * With a null context every fetch returns null and sends no request.
 */
class DepartmentsRemoteSource(
    private val context: Context?,
    private val accessToken: String?,
) : MailComposeApi {

    override suspend fun fetchMailComposeInfo(
        url: String,
        sportType: Int?
    ): MailTemplateResponse? {
        if (context == null) return null

        val body = GetMailUserComposeInfoRequestBody(
            TokenType = 4096,
            Status = "0",
            SportType = sportType,
            AccessToken = accessToken,
        )

        // Serializes the body, access token included, into the request parameters.
        val requestParams = JsonConverter().setBody(body).build()

        val request = ApiRequest2(
            url,
            requestParams,
            MailTemplateResponse::class.java
        )

        val apiHelper = ApiHelper()
        // The response is parsed into MailTemplateResponse.
        return apiHelper.execute(context, request)
    }

    override suspend fun fetchMailTemplates(sportType: Int?): DataResponse? {
        if (context == null) return null

        val body = GetDepartmentsRequestBody(
            AccessToken = accessToken,
            SportType = sportType
        )

        val requestParams = JsonConverter()
            .setBody(body)
            .build()

        // This URL is fixed. The other two fetches take theirs from the caller.
        val request = ApiRequest2(
            url = "https://mobile.example/Departments/GetDepartments",
            requestParams = requestParams,
            modelClass = DataResponse::class.java
        )

        val apiHelper = ApiHelper()

        return apiHelper.execute(context, request)
    }

    /**
     * Sends the mass SMS compose body, and the reply is parsed only as an ErrorResponse.
     */
    override suspend fun fetchMailSettings(url: String): ErrorResponse? {
        if (context == null) return null

        val requestParams = JsonConverter()
            .setBody(
                GetMassSMSComposeInfoRequestBody(
                    Status = "0",
                    AccessToken = accessToken,
                )
            )
            .build()

        val request = ApiRequest2(
            url,
            requestParams,
            ErrorResponse::class.java
        )

        val apiHelper = ApiHelper()
        return apiHelper.execute(context, request)
    }
}
