/*
 * Passes a transfer user list request to the user API and returns its nullable response unchanged,
 * adding no mapping or error handling.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.GetTransferUserListRequestBody
import jumpforward.feature.dordetra.domain.models.GetTransferUserListResponse

class GetTransferUserListUseCase(private val repo: DordeTraUserApi) {

  suspend fun getTransferUserList(requestModel: GetTransferUserListRequestBody): GetTransferUserListResponse? {
    return repo.getTransferUserList(requestModel)
  }
}
