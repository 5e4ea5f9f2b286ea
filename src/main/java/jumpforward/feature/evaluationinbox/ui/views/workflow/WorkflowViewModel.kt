/*
 * Turns page requests and search text into LiveData streams backed by a Workflow. Posting a page
 * index makes switchMap run fetchWorkflowList in a coroutine, and posting text runs
 * searchWorkflowList the same way. The page list and total count are both mapped from one fetched
 * WorkflowData. loadData must run before loadMoreData, which only advances an existing index.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import jumpforward.feature.evaluationinbox.domain.business.Workflow
import jumpforward.feature.evaluationinbox.domain.data.WorkflowData
import jumpforward.feature.evaluationinbox.domain.data.WorkflowListItemData

abstract class WorkflowViewModel(
        private val workflow: Workflow,
        private val isOngoingTask: Boolean
) : ViewModel() {
    private val pageIndex = MutableLiveData<Int>()
    private val queryText = MutableLiveData<String>()

    private val workflowData: LiveData<WorkflowData?> =
        pageIndex.switchMap {
            // The ongoing-task flag is fixed at construction, so every page from one instance asks
            // for the same task kind.
            liveData { emit(workflow.fetchWorkflowList(isOngoingTask, it)) }
        }

    // A blank query yields an empty result without hitting the workflow
    private val searchData: LiveData<WorkflowData?> =
        queryText.switchMap {
            liveData {
                emit(if (it.isNullOrBlank()) WorkflowData(emptyList()) else workflow.searchWorkflowList(it, isOngoingTask))
            }
        }

    val refreshEvent = MutableLiveData<Any>()
    val syncEvent = MutableLiveData<Any>()

    val workflowPageList: LiveData<List<WorkflowListItemData>?> =
        workflowData.map { it?.workflowList }

    var workflowTotalList: List<WorkflowListItemData> = emptyList()

    val searchList: LiveData<List<WorkflowListItemData>?> =
        searchData.map { it?.workflowList }

    val totalCount: LiveData<Long?> = workflowData.map { it?.totalCount }

    fun isOngoingTask() = isOngoingTask

    /**
     * True both before any page is requested and while page 0 is current.
     */
    fun isFirstLoad() = pageIndex.value == null || pageIndex.value == 0

    private val isInSearchMode = MutableLiveData<Boolean>()

    fun isInSearchMode() = isInSearchMode

    fun loadData() { pageIndex.postValue(0) }

    // Returns null when no page has been loaded yet
    fun loadMoreData() = pageIndex.value?.plus(1)?.let { pageIndex.postValue(it) }

    fun search(text: String) { queryText.postValue(text) }

    fun setSearchMode(isEnabled: Boolean) {
        // Skips posting a repeated state; before any post the value is null, so even a first call
        // with false posts.
        if (isInSearchMode.value != isEnabled) {
            isInSearchMode.postValue(isEnabled)
        }
    }

    fun refreshNotify() {
        // The null payload carries no data; observers react only to the emission itself.
        refreshEvent.postValue(null)
    }

    fun syncNotify() {
        syncEvent.postValue(null)
    }
}
