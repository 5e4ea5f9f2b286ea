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
            sessionHashKey = params.sessionHashKey,
            sportId = params.sportId,
            recruitId = params.recruitId,
            clubDataId = clubDataId
        )
        val resp = repo.deleteClubData(request)

        // A null response yields false with an empty message.
        val success = resp?.successInfo?.success == true && resp.data == true

        // The message defaults to an empty string, so this method never returns null for it,
        // unlike saveSettings.
        return success to (resp?.successInfo?.message ?: "")
    }
    override suspend fun saveSettings(settingsPageData: Map<String, Any>): Pair<Boolean, String?> {
        val request = UpdateClubDataRequestBody(
            sessionHashKey = params.sessionHashKey,
            recruitId = params.recruitId,
            sportId = params.sportId,
            clubData = settingsPageData
        )
        val resp = repo.updateClubData(request)
        val success = resp?.successInfo?.success == true && resp.data == true
        return success to resp?.successInfo?.message
    }
}
