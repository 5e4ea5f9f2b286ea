/*
 * Builds the view models for the workflow screens, giving each one the workflow service from a
 * component that is created lazily.
 */
package app.renretia

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.assignment.AssignmentViewModelProvider
import workflow.WorkflowFeatureApi

internal class WorkflowViewModelFactory(private val context: Context,
                                        val listener : WorkflowFeatureApi.WorkflowStatus? = null): ViewModelProvider.Factory {

    /**
     * Created on the first create call and reused for later calls on this factory.
     */
    private val component by lazy {
        AssignmentViewModelProvider(context).createViewModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the exact class, so any other class, including a subclass, reaches the else
        // branch and throws; WorkflowViewModel also requires that listener was passed to the
        // constructor.
        return when (modelClass) {
            WorkflowViewModel::class.java -> {
                val renreTiaService = component.provideWorkflowService()
                WorkflowViewModel(renreTiaService, listener!!) as T
            }

            LibrarySearchViewModel::class.java -> {
                val renreTiaService = component.provideWorkflowService()
                LibrarySearchViewModel(renreTiaService) as T
            }

            WorkflowDetailViewModel::class.java -> {
                val renreTiaService = component.provideWorkflowService()
                WorkflowDetailViewModel(renreTiaService) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
