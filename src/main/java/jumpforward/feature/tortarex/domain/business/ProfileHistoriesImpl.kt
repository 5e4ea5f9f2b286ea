/*
 * Loads a recruit's change history and keeps it as rows of time, operator and summary.
 * fetchTortaRexHistories sends the session key, sport and recruit id through GetTortaRexHistories.
 * It reports false when the response, its SuccessInfo or its Data is missing, or when isSuccess is
 * false.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.HistoryItemEntity
import jumpforward.feature.tortarex.data.entity.HistoryItemType
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import tortarex.model.TortaRexHistoryData
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexHistories

class ProfileHistoriesImpl(
    private val getTortaRexHistories: GetTortaRexHistories,
    private val params: TortaRexParams
) : ProfileHistories {

    /**
     * Holds history rows despite its name. It is null until the first successful fetch and is left
     * unchanged by failed ones.
     */
    private var profileNotesData: List<TortaRexHistoryData>? = null

    override suspend fun fetchTortaRexHistories(callback: (result: Boolean) -> Unit) {
        getTortaRexHistories.invoke(
            GetTortaRexCustomRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId
            )
        )?.let { response ->
            when {
                response.SuccessInfo == null -> {
                    callback(false)
                }
                !response.SuccessInfo!!.isSuccess ||
                        response.Data == null -> {
                    callback(false)
                }
                else -> {
                    // Storing before callback(true) lets the callback read profileHistoriesData at
                    // once. An empty Data list stores an empty list and still reports true.
                    processHistoryList(response.Data!!)
                    callback(true)
                }
            }
        } ?: run {
            // A null result from the interactor ends here with false and leaves the stored rows as
            // they were.
            callback(false)
        }
    }

    // History
    private fun processHistoryList(entities: List<RecruitHistoryEntity>) {
        // One row per entity: when, who, and what was done.
        profileNotesData = entities.map { entity ->
            TortaRexHistoryData(
                dateTime = entity.ModifiedDateUtc,
                operator = entity.ModifiedBy,
                summary = entity.ActionDescription
            )
        }
    }

    override val profileHistoriesData: List<TortaRexHistoryData>?
        get() = profileNotesData
}
