/*
 * Holds list selection state: an observable multi-select flag and a plain all-selected flag with
 * no observers.
 */
package jumpforward.feature.evaluationinbox.ui.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EvaluationInboxViewModel : ViewModel() {
    private val inMultiSelectMode = MutableLiveData<Boolean>()
    fun isInMultiSelectMode() = inMultiSelectMode

    private var allSelected = false
    fun isAllSelected() = allSelected

    fun setAllSelected(isAllSelected: Boolean) {
        allSelected = isAllSelected
    }

    fun setInMultiSelectMode(isInMultiSelectMode: Boolean) {
        // postValue delivers later on the main thread, so reading the value right after this may
        // still return the old state.
        inMultiSelectMode.postValue(isInMultiSelectMode)
    }

    fun selectAll() {
        allSelected = true
    }

    fun unselectAll() {
        allSelected = false
    }
}
