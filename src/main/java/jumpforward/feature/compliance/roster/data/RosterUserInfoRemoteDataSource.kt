/*
 * Fetches department user info by posting a JSON body with UserType, UID and SessionHashKey to the
 * given endpoint through JsonApiHelper.httpPost. The reply is parsed as
 * DepartmentUserInfoResponse. With a null context, no request is made and null is returned.
 */
package jumpforward.feature.compliance.roster.data

import android.content.Context

import com.google.gson.JsonObject

import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.domain.DepartmentUserInfoRemoteDataSource
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class RosterUserInfoRemoteDataSource(val context: Context?)
    :   DepartmentUserInfoRemoteDataSource {

    override suspend fun fetchDepartmentUserInfo(endPoint: String, userType: Int, userId: Int, sessionKey: String) : RosterModel.DepartmentUserInfoResponse? {
        JsonObject().apply {
            addProperty("UserType", userType)
            addProperty("UID", userId)
            addProperty("SessionHashKey", sessionKey)

            JsonApiRequest(
                    endPoint,
                    this,
                    RosterModel.DepartmentUserInfoResponse::class.java).let {
                context?.let { mContext ->
                    val response = JsonApiHelper().httpPost(mContext, it)
                    return response
                }
            }
        }

        return null
    }
}
