/*
 * Passes a revoke request body to the user API and returns the tickets response unchanged, which
 * may be null.
 */
package domain

import app.dordetra.data.DordeTraUserApi
import jumpforward.feature.dordetra.domain.models.RevokeUserTicketsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketsResponse

class RevokeUserTicketsUseCase(
  private val repo: DordeTraUserApi,
) {
  suspend fun revokeUserTickets(body: RevokeUserTicketsRequestBody): TicketsResponse? {
    return repo.revokeUserTickets(body = body)
  }
}
