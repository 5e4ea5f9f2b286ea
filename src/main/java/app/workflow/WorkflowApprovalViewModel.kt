/*
 * Keeps a list of chosen evaluation items and derives count, non-empty and all-approval LiveData
 * from it. markApproved, toggleItem and markUnapproved change the list and reassign it so these
 * observers refresh. Each action maps the current items into a request, calls the fetcher once,
 * and emits its result through a liveData builder. Approve, deny and evaluate also pass the stage
 * shared by all items.
 */
package app.workflow

import androidx.lifecycle.map
import app.assignment.FormOptionsFetcher
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import app.evaluation.data.EvaluationListItemData
import app.evaluation.data.FormNodeType
import jumpforward.feature.workflow.data.entity.ApproveEntity
import jumpforward.feature.workflow.data.entity.DenyEntity
import workflow.WorkflowFeatureApi

class WorkflowApprovalViewModel(
    private val workflow: FormOptionsFetcher,
    folder: WorkflowFeatureApi.WorkflowStatus,
    isEnabled: Boolean,
) : WorkflowViewModel(
    workflow = workflow,
    workflowTypes = listOf(WorkflowFeatureApi.WorkflowRecipientType.Evaluation),
    requestFolder = folder,
    useCache = isEnabled
) {
    private val items = MutableLiveValue<MutableList<EvaluationListItemData>>(mutableListOf())

    // The section shared by all selected items, or null when they differ.
    private fun resolveCommonStage(): Int? {
        val stages = items.value?.map { it.sid }?.toSet()
        // The set drops repeats, so sids [3, 3] give 3, [3, 4] give null, and an empty list also
        // gives null.
        return stages?.singleOrNull()
    }

    val itemCount = items.map { it.size }
    val hasItems = items.map { it.isNotEmpty() }
    val allApproval = items.map { list ->
        list.all { it.nodeType == FormNodeType.Approval }
    }
    val allSelected = MutableLiveValue(false)
    val submitEnabled = MutableLiveValue(false)

    fun approve(comment: String) = liveData {
        // When the list is null the block returns without emitting, so observers get no result;
        // revoke and evaluate send an empty list instead.
        val prepareItems = items.value?.map {
            ApproveEntity(
                WorkflowInstanceId = it.iid,
                WorkflowName = it.summary,
                WorkflowInstanceNodeId = it.nid,
                WorkflowInstanceNodeName = it.nodeName
            )
        } ?: return@liveData
        emit(workflow.processApprove(comment, prepareItems, resolveCommonStage()))
    }

    fun revoke(comment: String) = liveData {
        val prepareItems = items.value?.map { it.iid } ?: emptyList()
        emit(workflow.cancelWorkflows(prepareItems, comment))
    }

    fun deny(comment: String) = liveData {
        val prepareItems = items.value?.map {
            DenyEntity(
                WorkflowInstanceId = it.iid,
                WorkflowInstanceNodeId = it.nid,
            )
        } ?: return@liveData
        emit(workflow.processDeny(comment, prepareItems, resolveCommonStage()))
    }

    fun checkEvaluable() = liveData {
        emit(workflow.isFeatureEnabled())
    }

    fun evaluate(comment: String) = liveData {
        val prepareItems = items.value?.map {
            it.iid to it.nid
        } ?: emptyList()
        emit(workflow.processEvaluations(prepareItems, comment, resolveCommonStage()))
    }

    fun markApproved(items: List<EvaluationListItemData>) {
        items.forEach { it.isSelected = true }
        // Copying into a new list keeps later toggles from changing the caller's list.
        this.items.value = items.toMutableList()
        this.submitEnabled.value = true
    }

    fun toggleItem(item: EvaluationListItemData) {
        // The list is changed in place and then set again as the value, so the mapped LiveData
        // recompute. The caller must have set isSelected on the item beforehand, because that flag
        // picks add or remove.
        items.value = items.value?.apply {
            when (item.isSelected) {
                true -> this.add(item)
                else -> {
                    this.remove(item)
                    // Removing an item turns submit off; adding one does not turn it back on.
                    submitEnabled.value = false
                }
            }
        }
    }

    fun setAllSelected(boolean: Boolean) {
        this.allSelected.value = boolean
    }

    fun markUnapproved(items: List<EvaluationListItemData>) {
        items.forEach { it.isSelected = false }
        // The whole list is cleared, whichever items were passed in.
        this.items.value = mutableListOf()
        this.submitEnabled.value = false
    }
}
