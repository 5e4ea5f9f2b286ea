/*
 * Contract for loading a recruit's audit entries and reading the last list loaded.
 */
package jumpforward.feature.tortarex.domain.business

import tortarex.model.TortaRexAuditData

interface ProfileAudits {
    suspend fun fetchTortaRexAudits(@Suppress("UNUSED_PARAMETER") callback: (result: Boolean) -> Unit)
    val profileAuditsData: List<TortaRexAuditData>?
}
