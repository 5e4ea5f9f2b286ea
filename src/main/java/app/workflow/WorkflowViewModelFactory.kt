/*
 * Builds the two workflow view models from a context, a folder and a refresh flag. Each gets the
 * workflow service from an AssignmentPresenterFactory, which is made on first request and reused
 * for later creations by the same factory.
 */
package app.workflow

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.assignmentapi.AssignmentPresenterFactory
import app.assignment.AssignmentViewModelProvider
import workflow.WorkflowFeatureApi.WorkflowStatus

class WorkflowViewModelFactory(
    private val context: Context,
    private val folder: WorkflowStatus,
    private val forceRefresh: Boolean
) : ViewModelProvider.Factory {
    private val apiLazy: AssignmentPresenterFactory by lazy {
        AssignmentViewModelProvider(context).createViewModel()
    }

    private fun getRepository(): AssignmentPresenterFactory = apiLazy

    @Override
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass == WorkflowApprovalViewModel::class.java -> {
                WorkflowApprovalViewModel(getRepository().provideWorkflowService(), folder,forceRefresh)
            }
            modelClass == EvaluationViewModel::class.java -> {
                EvaluationViewModel(getRepository().provideWorkflowService(), folder,forceRefresh)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
