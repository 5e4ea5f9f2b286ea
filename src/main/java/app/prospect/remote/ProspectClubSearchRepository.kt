/*
 * Searches clubs by forwarding the search request body to ClubSearchApi and returning its list
 * response, or null, unchanged from a single suspend call.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SearchClubRequestBody

class ProspectClubSearchRepository internal constructor(
    private val dataSource: ClubSearchApi
) {

    suspend fun searchClubs(request: SearchClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>? {
        return dataSource.searchClubs(request)
    }
}
