/*
 * Keeps the current query and page index and turns each change into a school search through
 * ProfileInformation, exposed as schools for the activity to observe.
 */
package jumpforward.feature.tortarex.ui.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.domain.business.ProfileInformation

class SchoolSearchViewModel(val profileInfo: ProfileInformation) :
    ViewModel() {

    private val queryData = MutableLiveData<Pair<String, Int>>()

    /**
     * switchMap starts a fresh liveData block for each query and page pair, and a blank query
     * emits nothing.
     */
    val schools: LiveData<Pair<Boolean, SchoolsModels.SchoolsDataModel?>> = queryData.switchMap {
        liveData {
            if (!it.first.isBlank())
                profileInfo.searchSchools(it.first, it.second).let { emit(it) }
        }
    }

    val isFirstPage: Boolean
        get() = queryData.value?.second == 0

    fun search(query: String, pageIndex: Int = 0) {
        queryData.postValue(Pair(query, pageIndex))
    }

    fun nextPage() {
        // Does nothing before the first search; otherwise it reposts the same query with the next
        // page, e.g. 2 becomes 3.
        queryData.value?.let { search(it.first, it.second + 1) }
    }
}
