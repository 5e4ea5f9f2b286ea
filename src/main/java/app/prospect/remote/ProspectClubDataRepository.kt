/*
 * Deletes and updates a prospect's club data through ClubApi, with each suspend method passing its
 * request body straight to the API.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteClubDataRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.UpdateClubDataRequestBody

/**
 * Pass-through over ClubApi; delete and update both report a Boolean payload unchanged.
 */
class ProspectClubDataRepository internal constructor(
    private val dataSource: ClubApi
) {

    suspend fun deleteClubData(request: DeleteClubDataRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.deleteClubData(request)
    }

    /**
     * Routed to upsertClubData; the repository runs no check of its own before the write.
     */
    suspend fun updateClubData(request: UpdateClubDataRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.upsertClubData(request)
    }
}
