/*
 * Handles the delete and save calls for club data through the remote repository. Each request
 * carries the session key, sport id and recruit id from the shared params. Each call returns a
 * success flag and the server message.
 */
package prospect.profile

import app.prospect.remote.ProspectClubDataRepository
import jumpforward.feature.tortarex.data.entity.DeleteClubDataRequestBody
import jumpforward.feature.tortarex.data.entity.UpdateClubDataRequestBody
import tortarex.model.TortaRexParams

/**
 * Implementation of [SettingsRepository] that delegates to the remote
 * [ProspectClubDataRepository]. It builds request bodies using params
 * and the current settings values.
 */
class ClubDataRepositoryImpl(
    private val repo: ProspectClubDataRepository,
    private val params: TortaRexParams
) : SettingsRepository {

    override suspend fun removeEntry(clubDataId: Int): Pair<Boolean, String> {
        val request = DeleteClubDataRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            RecruitId = params.RecruitId,
            ClubId = clubDataId
        )
        val resp = repo.deleteClubData(request)

        // Success needs the response's success flag and a Data value of exactly true, so a null
        // response, null Data or false Data all yield false.
        val success = resp?.SuccessInfo?.success == true && resp.Data == true

        // A missing message becomes an empty string here, while saveSettings below returns it as
        // null.
        return success to (resp?.SuccessInfo?.message ?: "")
    }
    override suspend fun saveSettings(settingsPageData: Map<String, Any>): Pair<Boolean, String?> {
        val request = UpdateClubDataRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            SportId = params.SportID,
            Data = settingsPageData
        )
        val resp = repo.updateClubData(request)
        val success = resp?.SuccessInfo?.success == true && resp.Data == true
        return success to resp?.SuccessInfo?.message
    }
}
