/*
 * Returns WelnoRioRepository's nullable approval history response unchanged.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.models.FetchApprovalHistoryResponse

class FetchApprovalHistory(private val repo: WelnoRioRepository) {
    /**
     * Takes compTicketPersonId before sportId, the reverse of DismissGuestOnMatchList; both are
     * Long, so swapped arguments still compile.
     */
    suspend operator fun invoke(sessionHashKey: String, compTicketPersonId: Long, sportId: Long): FetchApprovalHistoryResponse? =
        repo.fetchApprovalHistory(sessionHashKey, compTicketPersonId, sportId)
}
