/*
 * Passes department user info requests unchanged to the injected remote data source and returns
 * its nullable response as is. The class is open for subclassing.
 */
package jumpforward.feature.compliance.roster.domain

import jumpforward.feature.compliance.api.model.RosterModel

open class DepartmentUserInfoRepository(private val remoteDataSource: DepartmentUserInfoRemoteDataSource) {

    suspend fun fetchDepartmentUserInfoFromRemote(endPoint: String, userType: Int, userId: Int, sessionKey: String) : RosterModel.DepartmentUserInfoResponse?
            = remoteDataSource.fetchDepartmentUserInfo(endPoint, userType, userId, sessionKey)

}
