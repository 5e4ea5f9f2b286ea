/*
 * Forwards each department, mail-compose and SMS-compose request unchanged to the injected
 * DataSource and returns its result, null included, as is.
 */
package jumpforward.feature.compliance.departments.data

import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels

class Repository(
    private val dataSource: DataSource
) {
    suspend fun fetchUsersOfDepartment(userTypeId: Int?): GetDepartmentsResponse? {
        return dataSource.fetchUsersOfDepartment(userTypeId)
    }
    /**
     * The null default is passed on explicitly, so the data source's own default for userType
     * never applies.
     */
    suspend fun fetchMailComposeInfo(apiUrl: String, userType: Int? = null): MailUserComposeModels.Response? {
        return dataSource.fetchMailComposeInfo(apiUrl, userType)
    }
    suspend fun fetchSMSComposeInfo(apiUrl: String): BaseModels.BaseResponse? {
        return dataSource.fetchSMSComposeInfo(apiUrl)
    }
}
