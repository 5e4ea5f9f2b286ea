/*
 * A use case called like a function to load board information through IxleVexDetailRepository.
 */
package jumpforward.feature.ixlevex.domain.interactors

import jumpforward.feature.ixlevex.data.IxleVexDetailRepository
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoRequestBody
import jumpforward.feature.ixlevex.domain.models.FetchBoardInfoResponse

class FetchIxleVexInfo(private val repo: IxleVexDetailRepository) {
    /**
     * Called as fetchIxleVexInfo(body); repository exceptions propagate unchanged to the
     * caller.
     */
    suspend operator fun invoke(postBody: FetchBoardInfoRequestBody): FetchBoardInfoResponse{
        // The !! turns a null repository result into a NullPointerException, so callers get either
        // a non-null response or an exception.
        return repo.fetchBoardInfo(postBody)!!
    }
}
