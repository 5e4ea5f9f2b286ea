/*
 * Sends a club search built from the stored session key and sport, returns the clubs as name and
 * id pairs, and keeps the full entities so getClubById can resolve a chosen id afterward. Lookups
 * only find clubs from the latest search that returned data.
 */
package prospect.profile

import app.prospect.remote.ProspectClubSearchRepository
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SearchClubRequestBody
import tortarex.model.TortaRexParams

class ClubSearchInteractor(private val repository: ProspectClubSearchRepository, private val params: TortaRexParams) : ClubSearchRepository {

    /**
     * Null until a response carries Data, and replaced by each later response that does.
     */
    private var cachedClubs: List<RecruitClubEntity>? = null

    /**
     * Searches for clubs and caches the returned entities.
     * @return A pair where the first element indicates success, and the second is the list of clubs.
     */
    override suspend fun searchClubs(name: String?, region: String?, distance: Int?): Pair<Boolean, List<KeyValueData>> {
        val request = SearchClubRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            ClubName = name,
            TeamName = region,
            StateId = distance
        )
        val response = repository.searchClubs(request)
        val success = response?.SuccessInfo?.success == true && response.Data != null
        val clubs = mutableListOf<KeyValueData>()
        // A null Data leaves the previous cache in place, while an empty list replaces it and
        // still counts as success.
        response?.Data?.let { list ->
            cachedClubs = list
            list.forEach { club -> clubs.add(KeyValueData(club.ClubName, club.ClubId)) }
        }
        return success to clubs
    }

    override fun getClubById(id: Int): RecruitClubEntity? {
        return cachedClubs?.find { it.ClubId == id }
    }
}
