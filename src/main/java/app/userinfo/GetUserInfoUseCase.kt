/*
 * Exposes the user-info lookup as a callable use case that forwards its four arguments unchanged
 * to UserInfoRepository.fetchUserInfo and returns its result.
 */
package app.userinfo

import app.sports.SportsModels.AthleteResponse

class GetUserInfoUseCase(
    private val userInfoRepository: UserInfoRepository
) {
    suspend operator fun invoke(
        userId: String,
        roleId: Int,
        organizationId: Int,
        searchType:String
    ): AthleteResponse? = userInfoRepository.let {
        it.fetchUserInfo(userId, roleId, organizationId, searchType)
    }
}
