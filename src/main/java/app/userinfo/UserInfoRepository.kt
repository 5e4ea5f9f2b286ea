/*
 * Delegates user-info fetching to SessionApi.requestSession, passing the same four arguments in
 * the same order and returning its result.
 */
package app.userinfo

import app.sports.SportsModels.AthleteResponse

open class UserInfoRepository (
    private val remoteDataSource: SessionApi
){
    suspend fun fetchUserInfo(
        userId: String,
        roleId: Int,
        organizationId: Int,
        searchType:String,

    ): AthleteResponse? = remoteDataSource.requestSession(
        userId,
        roleId,
        organizationId,
        searchType

    )
}
