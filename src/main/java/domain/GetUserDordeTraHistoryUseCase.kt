/*
 * Hands a history request body to the user API's history call and returns the nullable response as
 * received, with no checks of its own.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraHistoryResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraHistoryRequestBody

class GetUserDordeTraHistoryUseCase(private val repo: DordeTraUserApi) {

  suspend fun getUserDordeTraHistory(detailRequestModel: UserDordeTraHistoryRequestBody): GetUserDordeTraHistoryResponse? {
    return repo.getUserDordeTraHistory(detailRequestModel)
  }
}
