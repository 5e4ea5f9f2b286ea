/*
 * Creates the Ongoing and Finished view models. Both receive the workflow of one EvaluationInbox,
 * which is built lazily on first request, so models made by the same factory share it.
 */
package jumpforward.feature.evaluationinbox.ui.views

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.evaluationinbox.domain.EvaluationInbox
import jumpforward.feature.evaluationinbox.domain.business.EvaluationInboxFactory
import jumpforward.feature.evaluationinbox.ui.views.workflow.FinishedViewModel
import jumpforward.feature.evaluationinbox.ui.views.workflow.OngoingViewModel

class EvaluationInboxViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    private val evaluationInbox: EvaluationInbox by lazy {
        EvaluationInboxFactory(context).provideEvaluationInbox()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes are matched exactly, so any other class, subclasses included, throws
        // IllegalArgumentException.
        return when (modelClass) {
            OngoingViewModel::class.java -> OngoingViewModel(evaluationInbox.workflow)
            FinishedViewModel::class.java -> FinishedViewModel(evaluationInbox.workflow)
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }
}
