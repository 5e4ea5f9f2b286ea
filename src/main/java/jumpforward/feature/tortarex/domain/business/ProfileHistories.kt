/*
 * Contract for loading a recruit's history entries and reading the last list loaded.
 */
package jumpforward.feature.tortarex.domain.business

import tortarex.model.TortaRexHistoryData

interface ProfileHistories {
    suspend fun fetchTortaRexHistories(@Suppress("UNUSED_PARAMETER") callback: (result: Boolean) -> Unit)

    val profileHistoriesData: List<TortaRexHistoryData>?
}
