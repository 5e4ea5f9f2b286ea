package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SearchClubRequestBody

/**
 * The calls of ClubSearchRemoteSource, the remote source of this part of the prospect profile.
 */
interface ClubSearchApi {
    suspend fun searchClubs(model: SearchClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>?
}
