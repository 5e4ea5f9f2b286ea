/*
 * Loads a recruit's history from a remote repository, caches it as display rows and fetches the
 * time and activity-type filter lists. updateFilter builds a request from the fixed params plus
 * the chosen time and type ids, reports the outcome through the callback, and replaces the cache
 * only on success; getFilters reads that cache.
 */
package prospect.profile

import jumpforward.feature.tortarex.data.entity.FilterData
import jumpforward.feature.tortarex.data.entity.GetProspectHistoryRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryFilterEntity
import tortarex.model.TortaRexHistoryData
import tortarex.model.TortaRexParams
import app.prospect.remote.ProspectHistoryRepository

class RecruitHistoryStoreImpl(
    private val repo: ProspectHistoryRepository,
    private val params: TortaRexParams,
) : FilterRepository {

    /**
     * Stays null until the first successful update, and a failed update keeps the previous
     * entries.
     */
    private var _filters: List<TortaRexHistoryData>? = null

    // Caches the loaded history entries as display data
    private fun storeEntries(entities: List<RecruitHistoryEntity>) {
        _filters = entities.map {
            TortaRexHistoryData(
                it.ModifiedDateUtc,
                it.ModifiedBy,
                it.ActionDescription
            )
        }
    }

    override fun getFilters(): List<TortaRexHistoryData>? = _filters

    override suspend fun updateFilter(
        timeId: String,
        typeId: String,
        callback: (Boolean) -> Unit
    ) {
        val response = repo.getHistory(
            GetProspectHistoryRequestBody(
                params.SessionHashKey,
                params.SportID,
                params.RecruitId,
                timeId,
                typeId
            )
        )

        // A missing response, a missing success info, a false success or missing data each report
        // false and return without touching the cache.
        if (response == null) {
            callback(false)
            return
        }

        val info = response.SuccessInfo ?: run {
            callback(false)
            return
        }

        val data = response.Data
        if (!info.success || data == null) {
            callback(false)
            return
        }

        // Null entries are dropped first, so three entries with one null cache two rows.
        storeEntries(data.filterNotNull())
        callback(true)
    }

    override suspend fun getFilterData(): Triple<Boolean, List<FilterData>?, List<FilterData>?> {
        val response = repo.getHistoryFilter()

        // A null success info counts as failure, because only an explicit true passes.
        val ok = (
                response != null
                        && response.SuccessInfo?.success == true
                        && response.Data != null
                )

        // The lists are read from Data even when ok is false, for example when success is false
        // but Data is present.
        val body: RecruitHistoryFilterEntity? = response?.Data

        val timeList = body?.TimeFilterList
        val typeList = body?.ActivityTypeList

        return Triple(ok, timeList, typeList)
    }
}
