/*
 * Drives a filter screen by loading the filter list and a filter's details and by applying filters
 * through the repository, with session identifiers read once at construction. fetchFilterDetail
 * runs on the IO dispatcher, keeps the detail response and posts its fields to fieldItems.
 * resetFieldItems builds its list from that kept detail, so it only posts after a detail fetch has
 * returned data. applyFilters and getFilterItems each return a new LiveData that sends its request
 * once observed.
 */
package app.solrerio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import jumpforward.feature.ixlevex.domain.models.ApplyFilterRequestBody
import jumpforward.feature.ixlevex.domain.models.FieldItem
import jumpforward.feature.ixlevex.domain.models.FilterDetailData
import jumpforward.feature.ixlevex.domain.models.FilterItemData
import jumpforward.feature.ixlevex.domain.models.GetFilterDetailRequestBody
import jumpforward.feature.ixlevex.domain.models.GetFilterListRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ixlevex.repository.FilterRepository
import com.google.gson.JsonObject
import session.SessionStore

class FilterViewModel(
    private val repo:FilterRepository
) : ViewModel() {
    /**
     * These are read once when the view model is created, and every request reuses these values.
     */
    private val tenantId = SessionStore.getApiToken()
    private val schoolId = SessionStore.orgId
    private val sportId = SessionStore.sportId
    private val seasonId = SessionStore.academicYearId
    private val locale = java.util.Locale.getDefault()

    /**
     * Replaced on each detail fetch, and set to null when the response or its Data is null.
     */
    private var filterDetail:FilterDetailData? = null

    val fieldItems = MutableLiveData<List<FieldItem>>()

    /**
     * When the caller gives no categoryId, 34 is sent as FilterType.
     */
    fun fetchFilterDetail(boardId:Long, filterId: Long? = null, categoryId:Int = 34){
        viewModelScope.launch(Dispatchers.IO){
            val req = GetFilterDetailRequestBody(
                SessionHashKey = tenantId,
                InstitutionId = schoolId,
                SportId = sportId,
                AcademicYearId = seasonId,
                IxleVexId = boardId,
                FilterId = filterId,
                FilterType = categoryId
            )
            val resp = repo.getFilterDetail(req)
            filterDetail = resp?.Data
            // When Fields is absent, fieldItems keeps its previous list even though filterDetail
            // has changed.
            resp?.Data?.Fields?.let {
                fieldItems.postValue(it)
            }
        }
    }

    fun applyFilters(boardId: Long, filters: JsonObject): LiveData<Pair<Boolean, String>> {
        return liveData {
            val req =  ApplyFilterRequestBody(tenantId, sportId, boardId, filters)
            val resp = repo.applyFilter(req)
            // A null response or SuccessInfo yields (false, "").
            emit(Pair(resp?.SuccessInfo?.success ?: false, resp?.SuccessInfo?.message ?: ""))
        }
    }

    fun getFilterItems() : LiveData<List<FilterItemData>> {
        return liveData{
            val req = GetFilterListRequestBody(
                SessionHashKey = tenantId,
                InstitutionId = schoolId,
                SportId = sportId
            )
            val resp = repo.getFilterList(req)
            // With a null response or Data nothing is emitted.
            resp?.Data?.let {
                emit(it)
            }
        }
    }

    // Only fixed fields keep their visibility; every field's label is cleared.
    fun resetFieldItems(){
        // Reads the kept detail rather than the current fieldItems.
        filterDetail?.Fields?.map {
            it.copy(
                IsShow = if(it.IsFixed) it.IsShow else false,
                JsonValue = ""
            )
        }?.let {
            fieldItems.postValue(it)
        }
    }
}
