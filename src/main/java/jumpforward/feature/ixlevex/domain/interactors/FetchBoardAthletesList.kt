/*
 * A use case called like a function to load an athlete list. It makes one call to the detail
 * repository and does no mapping.
 */
package jumpforward.feature.ixlevex.domain.interactors

import jumpforward.feature.ixlevex.data.IxleVexDetailRepository
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchAthletesListResponse

class FetchBoardAthletesList(private val repo: IxleVexDetailRepository) {
    suspend operator fun invoke(postBody: FetchAthletesListRequestBody): FetchAthletesListResponse {
        // A null from the repository throws NullPointerException here instead of reaching the
        // caller.
        return repo.fetchAthletesList(postBody)!!
    }
}
