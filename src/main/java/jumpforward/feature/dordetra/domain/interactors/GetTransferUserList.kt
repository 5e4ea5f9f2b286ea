package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.EditTicketsTicketsDetailRepository
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse

class GetTransferUserList(private val repo: EditTicketsTicketsDetailRepository) {

    /**
     * Returns the repository's non-null response directly; no success flag is checked here, unlike
     * GetEditDordeTraUser.
     */
    suspend operator fun invoke(postBody: GetTransferUserListRequestBody): GetTransferUserListResponse =
        repo.getTransferUserList(postBody)
}
