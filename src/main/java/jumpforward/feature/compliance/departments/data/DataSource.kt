/*
 * Contract for suspending lookups of department users, mail-compose info and SMS-compose info,
 * where any call may yield null.
 */
package jumpforward.feature.compliance.departments.data

import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels

interface DataSource {

    suspend fun fetchUsersOfDepartment(userTypeId: Int?): GetDepartmentsResponse?
    suspend fun fetchMailComposeInfo(apiUrl: String, userType: Int? = null): MailUserComposeModels.Response?
    suspend fun fetchSMSComposeInfo(apiUrl: String): BaseModels.BaseResponse?
}
