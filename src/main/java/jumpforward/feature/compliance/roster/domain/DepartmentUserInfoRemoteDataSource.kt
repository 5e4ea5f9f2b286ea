/*
 * Contract for fetching a department user info response from an endpoint, where the result may be
 * null.
 */
package jumpforward.feature.compliance.roster.domain

import jumpforward.feature.compliance.api.model.RosterModel

interface DepartmentUserInfoRemoteDataSource {
    suspend fun fetchDepartmentUserInfo(endPoint: String, userType: Int, userId: Int, sessionKey: String) : RosterModel.DepartmentUserInfoResponse?
}
