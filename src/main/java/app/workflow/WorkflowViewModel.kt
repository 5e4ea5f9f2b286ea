/*
 * Holds the paged and searched lists of workflow evaluations for one status folder, along with
 * selection, filter and loading state for the screen. Setting the page number or the search text
 * starts a fetch through switchMap. Each fetch returns a paging and data pair, which map splits
 * into item lists and paging info. The page fetch also updates hasMorePages.
 */
package app.workflow

import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.assignment.FormOptionsFetcher
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import app.evaluation.data.EvaluationData
import app.evaluation.data.EvaluationListItemData
import jumpforward.feature.workflow.data.entity.Paging
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus

abstract class WorkflowViewModel(
    private val workflow: FormOptionsFetcher,
    private val workflowTypes: List<WorkflowRecipientType>,
    val requestFolder: WorkflowStatus,
    private val useCache: Boolean
) : BaseViewModel() {

    // True while the last loaded page is not the final one
    var hasMorePages = false

    private val pageSize: Int = 100

    private val pageNumber = MutableLiveValue<Int>()

    /**
     * An unset page counts as the first, so this holds true before resetPage has been called.
     */
    fun isFirstPage(): Boolean = pageNumber.value.let { it == null || it == 1 }

    fun resetPage() = pageNumber.setValue(1)

    /**
     * Does nothing until resetPage has set a page, because an unset value is skipped.
     */
    fun incrementPage() = pageNumber.value?.let {
        pageNumber.setValue(it + 1)
    }

    private val searchText = MutableLiveValue<String>()

    private val pageResults = pageNumber.switchMap { page ->
        liveData {
            // Cleared before each fetch, so a null result leaves no further pages to load.
            hasMorePages = false

            val pageResult =
                workflow.getEvaluationList(requestFolder, page, pageSize, assignedTo = useCache)

            // For example, Page 2 of Pages 3 sets true, while Page 3 of 3 sets false.
            pageResult?.first?.let { hasMorePages = it.Page < it.Pages }

            emit(pageResult)
        }
    }

    private val textResults = searchText.switchMap { text ->
        liveData {
            // A blank query yields an empty result without asking the service
            val result =
                if (text.isNullOrBlank()) Pair(
                    Paging(0, 0, 0, 0, false),
                    EvaluationData(
                        listOf()
                    )
                ) else workflow.getFormListByQuery(
                    text,
                    requestFolder,
                    assignedTo = useCache
                )

            emit(result)
        }
    }

    fun clearSelection() = selectionReset.setValue(null)

    fun setSearchText(text: String) = searchText.setValue(text)

    val selectionReset = MutableLiveValue<Any?>()

    val filterReset = MutableLiveValue<Any?>()

    val folderItems = pageResults.map { it?.second?.workflowList }

    val pagingInfo = pageResults.map { it?.first }

    val pagingInfoForText = textResults.map { it?.first }

    var selectedItems = listOf<EvaluationListItemData>()

    val textItems = textResults.map { it?.second?.workflowList }

    val loading = MutableLiveValue<Boolean>()

    fun setLoading(loading: Boolean) {
        // Equal values are skipped, so observers are not notified of an unchanged state.
        if (this.loading.value != loading) {
            this.loading.setValue(loading)
        }
    }

    val emptyState = MutableLiveValue<Boolean>()

    fun clearFilter() = filterReset.setValue(null)
}
