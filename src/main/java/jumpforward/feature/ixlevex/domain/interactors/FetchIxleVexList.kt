package jumpforward.feature.ixlevex.domain.interactors

import jumpforward.feature.ixlevex.data.IxleVexListRepository
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListResponse

class FetchIxleVexList(private val repo: IxleVexListRepository) {
    /**
     * Called as fetchIxleVexList(body); adds nothing to the repository call, so errors
     * surface to the caller.
     */
    suspend operator fun invoke(postBody: FetchIxleVexListRequestBody): FetchIxleVexListResponse {
        return repo.fetchIxleVexList(postBody)!!
    }
}
