/*
 * Use case called like a function that forwards its arguments to the repository's remote fetch and
 * returns the nullable result.
 */
package jumpforward.feature.compliance.roster.domain

class GetDepartmentUserInfo(private val userInfoRepository: DepartmentUserInfoRepository) {
    suspend operator fun invoke(endPoint: String, userType: Int, userId: Int, sessionKey: String) =
            userInfoRepository.fetchDepartmentUserInfoFromRemote(endPoint, userType, userId, sessionKey)
}
