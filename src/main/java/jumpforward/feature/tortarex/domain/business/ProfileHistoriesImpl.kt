package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.HistoryItemEntity
import jumpforward.feature.tortarex.data.entity.HistoryItemType
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.domain.data.TortaRexHistoryData
import jumpforward.feature.tortarex.domain.data.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexHistories

class ProfileHistoriesImpl(
    private val getTortaRexHistories: GetTortaRexHistories,
    private val params: TortaRexParams
) : ProfileHistories {

    /**
     * Holds history rows despite its name. It stays null until the first successful fetch, and
     * failures keep the earlier list.
     */
    private var profileNotesData: List<TortaRexHistoryData>? = null

    override suspend fun fetchTortaRexHistories(callback: (result: Boolean) -> Unit) {
        getTortaRexHistories.invoke(
            GetTortaRexCustomRequestBody(
                params.sessionHashKey,
                params.sportID,
                params.recruitId
            )
        )?.let { response ->
            when {
                // A null response, a missing successInfo, a false isSuccess or null data all
                // report false and leave the cache as is.
                response.successInfo == null -> {
                    callback(false)
                }
                !response.successInfo!!.isSuccess ||
                        response.data == null -> {
                    callback(false)
                }
                else -> {
                    processHistoryList(response.data!!)
                    callback(true)
                }
            }
        } ?: run {
            callback(false)
        }
    }

    // History
    private fun processHistoryList(entities: List<RecruitHistoryEntity>) {
        // Concatenates each entity's value list in order. For example, entities holding 2 and 3
        // items give 5 rows.
        val flattenedList = mutableListOf<HistoryItemEntity>()
        entities.forEach { notesListEntity ->
            flattenedList.addAll(notesListEntity.value)
        }

        profileNotesData = flattenedList.map { entity ->
            TortaRexHistoryData(
                information1 = "${entity.userName} ${entity.itemTypeDescription}",
                timestamp = "\\d+".toRegex().find(entity.historyItemDate)?.value?.toLong() ?: 0,
                otherData = (if (entity.itemType == HistoryItemType.EmailSent && !entity.secondLineCaption.isNullOrBlank()) {
                        "EmailSent" to entity.secondLineCaption
                } else null)?.let { entity.otherDataItems + it } ?: entity.otherDataItems
            )
        }
    }

    override val profileHistoriesData: List<TortaRexHistoryData>?
        get() = profileNotesData
}
