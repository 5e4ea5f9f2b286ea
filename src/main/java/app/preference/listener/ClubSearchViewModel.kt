/*
 * Exposes club lookups to the UI. searchClubs wraps one repository search in a LiveData that emits
 * a single result, and getClub returns one club entity straight from the same repository.
 */
package app.preference.listener

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import prospect.profile.ClubSearchRepository

class ClubSearchViewModel (private val profileClubSearch: ClubSearchRepository) : BaseViewModel() {

    fun searchClubs(
        keyword: String?,
        location: String?,
        limit: Int?
    ): LiveData<Pair<Boolean, List<KeyValueData>>> {
        return liveData {
            // The repository's Pair is passed through unchanged, and the block runs once an
            // observer becomes active.
            emit(profileClubSearch.searchClubs(keyword, location, limit))
        }
    }

    /**
     * This runs synchronously on the caller's thread, not through liveData.
     */
    fun getClub(id: Int): RecruitClubEntity? = profileClubSearch.getClubById(id)
}
