/*
 * Hands a user request body to the user API's detail call and returns the nullable response
 * exactly as received.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.GetUserDordeTraDetailResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

class GetUserDordeTraDetailUseCase(private val repo: DordeTraUserApi) {

  suspend fun getUserDordeTraDetail(requestModel: UserDordeTraRequestBody): GetUserDordeTraDetailResponse? {
    return repo.getUserDordeTraDetail(requestModel)
  }
}
