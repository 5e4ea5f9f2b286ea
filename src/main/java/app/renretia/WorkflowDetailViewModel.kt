/*
 * Exposes a single fetch of workflow details for an assignment, given a name and a comment, as
 * LiveData.
 */
package app.renretia

import androidx.lifecycle.LiveData
import app.assignment.FormOptionsFetcher
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.workflow.data.entity.WorkflowShortEntity

class WorkflowDetailViewModel(private val workflow: FormOptionsFetcher): BaseViewModel() {

    fun loadWorkflow(assignmentId: Long, name: String, comment: String)
        : LiveData<Triple<Boolean, String?, WorkflowShortEntity?>> {
        // The fetcher's triple is emitted unchanged once the returned LiveData is observed.
        return liveData { emit(workflow.getWorkflowDetails(assignmentId, name, comment)) }
    }
}
