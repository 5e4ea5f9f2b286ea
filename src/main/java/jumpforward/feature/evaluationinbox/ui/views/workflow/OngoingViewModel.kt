/*
 * Tracks which items are selected in the ongoing workflow list and runs bulk delete and reassign
 * on them. The selection is one LiveData list that selectItem, selectAllItems and unselectAllItems
 * update with postValue, and selectedCount and hasSelected are mapped from it. The delete and
 * reassign methods read its current value once their returned LiveData becomes active. The
 * multi-select and all-selected flags are separate LiveData values handed to the view as mutable.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import jumpforward.feature.evaluationinbox.domain.business.Workflow
import jumpforward.feature.evaluationinbox.domain.data.WorkflowListItemData
import jumpforward.foundation.resources.utils.DateTimeUtility

class OngoingViewModel(private val workflow: Workflow): WorkflowViewModel(workflow, true) {

    private val selectedItems = MutableLiveData<MutableList<WorkflowListItemData>>(ArrayList())

    val selectedCount: LiveData<Int> = selectedItems.map {
        it.size
    }

    val hasSelected: LiveData<Boolean> = selectedItems.map {
        it.isNotEmpty()
    }

    private val isInMultiSelectMode = MutableLiveData(false)
    private val isAllSelected = MutableLiveData(false)

    val deletePermission: LiveData<Boolean>
        get() = liveData {
            emit(workflow.getWorkflowDeletePermissions())
        }

    fun selectItem(item: WorkflowListItemData) {
        selectedItems.apply {
            // The current list is changed in place and posted again. The item's isSelected flag
            // must already be set, because it decides between add and remove. Removing any item
            // clears the all-selected flag.
            postValue(
                value?.apply {
                    if (item.isSelected == true) add(item)
                    else {
                        remove(item)
                        isAllSelected().postValue(false)
                    }
                }
            )
        }
    }

    fun selectAllItems(items: List<WorkflowListItemData>) {
        items.apply {
            forEach { it.isSelected = true }

            with (selectedItems) {
                // Inside with, toMutableList resolves to the items receiver, so the selection
                // becomes a copy of items.
                postValue(toMutableList())
            }
        }

        isAllSelected.postValue(true)
    }

    fun unselectAllItems(items: List<WorkflowListItemData>) {
        items.apply {
            forEach { it.isSelected = false }

            with (selectedItems) {
                postValue(ArrayList())
            }
        }

        isAllSelected.postValue(false)
    }

    fun isInMultiSelectMode(): MutableLiveData<Boolean> {
        return isInMultiSelectMode
    }

    fun isAllSelected(): MutableLiveData<Boolean> {
        return isAllSelected
    }

    fun setInMultiSelectMode(isInMultiSelectMode: Boolean) {
        this.isInMultiSelectMode.postValue(isInMultiSelectMode)
    }

    fun deleteSelectedItems(comment: String): LiveData<Pair<Boolean, String>> {
        return liveData {
            val selectedIids = selectedItems.value?.map {
                it.iid
            } ?: emptyList()
            // The UTC offset is negated before it is passed. An empty selection sends an empty id
            // list.
            emit(workflow.deleteWorkflowList(selectedIids, comment, -DateTimeUtility.getUTCTimezoneOffset()))
        }
    }

    fun reassignSelectedItems(comment: String): LiveData<Pair<Boolean, String>> {
        return liveData {
            val selectedIIds = selectedItems.value?.map {
                // Reassign sends each item's iid paired with its nid.
                it.iid to it.nid
            } ?: emptyList()
            emit(workflow.reassignWorkflowList(selectedIIds, comment, -DateTimeUtility.getUTCTimezoneOffset()))
        }
    }
}
