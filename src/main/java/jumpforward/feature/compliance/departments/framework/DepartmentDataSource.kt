/*
 * Sends the department, mail-compose and SMS-compose requests as HTTP POSTs through JsonApiHelper.
 * Each method builds an ApiModel body with the session key given at construction, turns it into a
 * JSON object with Gson, and parses the reply into its response type. Department users use a fixed
 * URL, while both compose calls take theirs from the caller.
 */
package jumpforward.feature.compliance.departments.framework

import android.content.Context
import com.google.gson.Gson
import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.compliance.departments.data.DataSource
import jumpforward.feature.compliance.departments.domain.ApiModel
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class DepartmentDataSource(
    private val context: Context?,
    private val sessionHashKey: String?,
) : DataSource{
    override suspend fun fetchUsersOfDepartment(userTypeId: Int?): GetDepartmentsResponse? {
        // A null context skips the whole let block, so the method returns null without any network
        // call.
        return context?.let {
            val reqBody = ApiModel.GetDepartmentsRequestBody(sessionHashKey, userTypeId)
            val json = Gson().toJsonTree(reqBody).asJsonObject
            val response = JsonApiHelper().httpPost(
                scope = context,
                apiRequest = JsonApiRequest(
                    url = "https://mobile.app-host.example/Departments/GetDepartments",
                    body = json,
                    responseType = GetDepartmentsResponse::class.java,
                )
            )
            // This return exits the function itself from inside the lambda, giving the same value
            // the let expression would.
            return response
        }

    }

    override suspend fun fetchMailComposeInfo(
        apiUrl: String,
        userType: Int?
    ): MailUserComposeModels.Response? {
        return context?.let {
            // RecipientTypeID and SportID are fixed here, so only UserType and the session key
            // vary between calls.
            val reqBody = ApiModel.GetMailUserComposeInfoRequestBody(RecipientTypeID = 4096, SportID = "0", UserType = userType, SessionHashKey = sessionHashKey)
            val json = Gson().toJsonTree(reqBody).asJsonObject
            val response = JsonApiHelper().httpPost(
                scope = context,
                apiRequest = JsonApiRequest(
                    url = apiUrl,
                    body = json,
                    responseType = MailUserComposeModels.Response::class.java,
                )
            )
            return response
        }
    }

    override suspend fun fetchSMSComposeInfo(apiUrl: String): BaseModels.BaseResponse? {
        return context?.let {
            // Unlike the mail body, this one carries no user type, and the reply is read only as
            // the shared base response.
            val reqBody = ApiModel.GetMassSMSComposeInfoRequestBody(SportID = "0", SessionHashKey = sessionHashKey)
            val json = Gson().toJsonTree(reqBody).asJsonObject
            val response = JsonApiHelper().httpPost(
                scope = context,
                apiRequest = JsonApiRequest(
                    url = apiUrl,
                    body = json,
                    responseType = BaseModels.BaseResponse::class.java,
                )
            )
            return response
        }
    }
}
