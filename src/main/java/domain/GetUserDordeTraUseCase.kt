/*
 * Passes a user request body to the user API and returns the tickets response unchanged, which may
 * be null.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.TicketsResponse
import jumpforward.feature.dordetra.domain.models.UserDordeTraRequestBody

class GetUserDordeTraUseCase(
  private val repo: DordeTraUserApi,
) {
  suspend fun getUserDordeTra(body: UserDordeTraRequestBody): TicketsResponse? {
    return repo.getUserDordeTra(body = body)
  }
}
