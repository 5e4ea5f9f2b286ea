/*
 * Backs a paged, filterable list of workflow forms and the batch actions on the items the user has
 * checked. Writing the keyword value, either directly or through the filter and paging setters,
 * drives results: switchMap starts a block that loads the key-value filter options once and then
 * fetches one page. That fetch uses the current folder, recipient types, page number, page size,
 * keyword, include-all flag and both id selections. setApprovalItems keeps only the checked items,
 * which feed the count and type LiveData and the approve, deny, reject, transfer and reassign
 * calls.
 */
package app.renretia

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.assignment.FormOptionsFetcher
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import app.evaluation.data.FormListItemData
import app.evaluation.data.FormNodeType
import jumpforward.feature.workflow.data.entity.ApproveEntity
import jumpforward.feature.workflow.data.entity.DenyEntity
import jumpforward.feature.workflow.data.entity.KeyValueEntity
import jumpforward.feature.workflow.data.entity.Paging
import jumpforward.feature.workflow.data.entity.ReassignDataEntity
import jumpforward.feature.workflow.data.entity.ReassignEntity
import jumpforward.feature.workflow.data.entity.RejectEntity
import jumpforward.foundation.network.data.BaseModels
import session.SessionStore
import workflow.WorkflowFeatureApi

class WorkflowViewModel(
    private val workflow: FormOptionsFetcher,
    private val requestFolder: WorkflowFeatureApi.WorkflowStatus
) : BaseViewModel() {
    /**
     * Holds the first and second option lists, filled inside results and fetched again while
     * either side is null; getFirstOptions and getSecondOptions return null until that first load.
     */
    private var keyValueOptions: Pair<List<KeyValueEntity>?, List<KeyValueEntity>?>? = null
    private var selectedItems: List<WorkflowFeatureApi.WorkflowRecipientType>? = null
    /**
     * Set from each fetched page's paging info, and read by nextPage to decide whether another
     * page exists.
     */
    private var hasMorePages: Boolean = false
    private var firstSelection: List<Int>? = null
    private var secondSelection: List<Int>? = null
    private val pageSize: Int = 50
    private var pageNumber: Int = 1
    private var includeAll: Boolean = true
    /**
     * A null value means no select-all or deselect-all command is pending; hasSelection turns
     * false only in that case.
     */
    val selectionState = MutableLiveValue<Boolean?>()
    val hasSelection: LiveData<Boolean> = selectionState.map { it != null }
    private val approvalItems = MutableLiveValue<List<FormListItemData>>()
    val approvalCount: LiveData<Int> = approvalItems.map { it.size }
    /**
     * An empty checked list yields true, because all() holds vacuously.
     */
    val approvalTypeSame: LiveData<Boolean> = approvalItems.map { list ->
        list!!.all { it.nodeType == FormNodeType.Approval }
    }

    // true when all selected items belong to the same workflow
    val sameType: LiveData<Boolean> = approvalItems.map { list ->
        list!!.map { it.workflowId }.toSet().size == 1
    }
    /**
     * selectSortOption changes these shared objects in place; Descend starts out selected.
     */
    private val sortOptions = listOf(
        BaseModels.FilterOption().apply {
            label = "Ascend"
            value = "false"
            selected = false
        },
        BaseModels.FilterOption().apply {
            label = "Descend"
            value = "true"
            selected = true
        }
    )
    private val keyword = MutableLiveValue<String?>()

    // Triple second: paging info, third: items of the requested page
    val results: LiveData<Triple<Boolean, Paging?, List<FormListItemData>?>> = keyword.switchMap {
        // Each new keyword emission replaces the previous block, so results drops the output of a
        // page request that a newer trigger has superseded.
        liveData {
            // The option lists come from the second element of the fetcher's returned pair.
            if (keyValueOptions?.first == null || keyValueOptions?.second == null)
                keyValueOptions = workflow.getKeyValueLists(requestFolder).second
            val result = workflow.getFormList(
                requestFolder, selectedItems, pageNumber, pageSize, keyword.value ?: "",
                includeAll, firstSelection ?: emptyList(), secondSelection ?: emptyList()
            )
            // If the paging reports Page 2 of Pages 3, this sets true; Page 3 of 3 sets false, and
            // missing paging also sets false.
            setHasMorePages(result.second?.let { it.Page < it.Pages } ?: false)
            emit(result)
        }
    }
    val selectedSortOption get() = sortOptions.firstOrNull { it.selected } ?: sortOptions.first()

    fun submitApproval(comment: String): LiveData<Pair<Boolean, String>> = liveData() {
        // Emits nothing when setApprovalItems has never been called.
        val items = approvalItems.value ?: return@liveData
        val approvals = items.map {
            ApproveEntity(it.iid, it.workflowName, it.nid, it.nodeName)
        }
        emit(workflow.processApprove(comment, approvals, findSingleSelectedId()))
    }

    fun clearSelection() {
        selectionState.value = null
    }

    fun transferItems(comment: String): LiveData<Pair<Boolean, String>> = liveData {
        // Unlike the other actions, this proceeds with an empty id list when no items are set.
        val items = approvalItems.value ?.map { it.iid } ?: listOf()
        emit(workflow.cancelWorkflows(items, comment))
    }

    fun denyItems(comment: String): LiveData<Pair<Boolean, String>> = liveData {
        val items = this@WorkflowViewModel.approvalItems.value ?: return@liveData
        val items1 = items.map { DenyEntity(it.iid, it.nid) }
        emit(workflow.processDeny(comment, items1, findSingleSelectedId()))
    }

    /**
     * Returns the sid shared by every checked item, or null if the sids differ or nothing is set;
     * sids [4, 4] give 4, and [4, 5] give null.
     */
    private fun findSingleSelectedId() = approvalItems.value?.map { it.sid }?.toSet()?.singleOrNull()

    fun setFirstSelection(selection: List<Int>?) {
        firstSelection = selection
        // A filter change restarts at page 1, then re-sends the current keyword to reload.
        pageNumber = 1
        setKeyword()
    }

    fun getReassignData(): LiveData<Pair<Boolean, ReassignDataEntity?>>? {
        val workflowId = approvalItems.value?.firstOrNull()?.workflowId ?: return null
        return liveData { emit(workflow.getReassignData(workflowId)) }
    }

    fun getSecondOptions(): List<Triple<Int, String, Boolean>>? {
        return this.keyValueOptions?.second?.map {
            Triple(it.Key, it.Value, secondSelection?.contains(it.Key) ?: false)
        }
    }

    fun setSecondSelection(selection: List<Int>?) {
        secondSelection = selection
        pageNumber = 1
        setKeyword()
    }

    fun selectAll() {
        selectionState.value = true
    }

    fun resetSelection() {
        clearSelection()
        pageNumber = 1
        setKeyword()
    }

    fun deselectAll() {
        selectionState.value = false
    }

    fun getSelectedItems() = selectedItems

    fun getSortOptions() = sortOptions

    fun rejectItems(comment: String): LiveData<Pair<Boolean, String>> = liveData {
        val items = approvalItems.value ?: return@liveData
        val rejectEntities = items.map { RejectEntity(it.iid, it.nid) }
        emit(workflow.processReject(comment, rejectEntities, findSingleSelectedId()))
    }

    fun isHasMorePages() = hasMorePages

    /**
     * The default argument re-sends the current keyword, which lets the other setters trigger a
     * reload without changing the search text.
     */
    fun setKeyword(s: String? = keyword.value) {
        keyword.value = s
    }

    fun selectSortOption(value: BaseModels.FilterOption) {
        // Selects exactly the options whose value string matches the given one and deselects the
        // rest.
        sortOptions.forEach { it.selected = it.value == value.value }
    }

    fun setIncludeAll(includeAll: Boolean) {
        this.includeAll = includeAll
        pageNumber = 1
        setKeyword()
    }

    fun reassign(comment: String, destWorkflowNodeId: String, assignee: String): LiveData<Pair<Boolean, String>> = liveData {
        val items1 = approvalItems.value ?:return@liveData
        val item = items1.map {
            ReassignEntity(it.workflowNodeId, it.iid, it.workflowName, it.nid, it.nodeName)
        }
        // The workflowId of the first checked item is sent for the whole batch.
        val item1 = approvalItems.value?.firstOrNull() ?: return@liveData
        emit(workflow.reassignWorkflow(comment, item1.workflowId, destWorkflowNodeId, assignee, item))
    }

    fun isFirstPage() = pageNumber == 1

    fun selectDefaultSort() {
        // Replaces the first selection without triggering a reload.
        firstSelection = listOf(SessionStore.getDefaultSportId())
    }

    fun setSelectedItems(list: List<WorkflowFeatureApi.WorkflowRecipientType>?) {
        this.selectedItems = list
    }

    fun getFirstOptions(): List<Triple<Int, String, Boolean>>? {
        return this.keyValueOptions?.first?.map {
            Triple(it.Key, it.Value, firstSelection?.contains(it.Key) ?: false)
        }
    }

    fun setHasMorePages(hasMore: Boolean) {
        hasMorePages = hasMore
    }

    fun getSingleAssignee(): String {
        val items = approvalItems.value ?: return ""
        // Returns the workflowName only when exactly one item is checked; otherwise, or when that
        // name is null, it returns an empty string.
        return (if (items.size == 1) items[0].workflowName else "") ?: ""
    }

    fun nextPage() {
        // After a page that reported Page 3 of 3, no request is made and pageNumber stays put.
        if (!hasMorePages) return
        pageNumber++
        setKeyword()
    }

    fun setApprovalItems(data: List<FormListItemData>) {
        // The test `== true` also excludes items whose isSelected is null.
        approvalItems.value = data.filter { it.isSelected == true }
    }
}
