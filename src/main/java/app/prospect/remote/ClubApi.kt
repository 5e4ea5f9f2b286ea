package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.DeleteClubDataRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.UpdateClubDataRequestBody

/**
 * The calls of ClubRemoteSource, the remote source of this part of the prospect profile.
 */
interface ClubApi {
    suspend fun deleteClubData(model: DeleteClubDataRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun upsertClubData(model: UpdateClubDataRequestBody): GetRecruitBaseResponse<Boolean>?
}
