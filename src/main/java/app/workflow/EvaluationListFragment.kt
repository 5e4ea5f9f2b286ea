package app.workflow

import android.content.Context
import jumpforward.feature.workflow.R
import workflow.WorkflowFeatureApi.WorkflowStatus

class EvaluationListFragment(
    context: Context,
    private val folder: WorkflowStatus,
    forceRefresh: Boolean
) : WorkflowInboxFragment() {

    /**
     * Created straight from the factory at construction, not through a ViewModelProvider. Each
     * fragment instance gets its own, readable before it is attached.
     */
    override val viewModel: EvaluationViewModel =
        WorkflowViewModelFactory(context, folder, forceRefresh).create(
            EvaluationViewModel::class.java
        )

    override val emptyMessageResId: Int get() {
        // Any folder other than Finished gets the ongoing message.
        return if (folder == WorkflowStatus.Finished) R.string.finished_empty_message
        else R.string.ongoing_empty_message
    }

    companion object {
        @JvmStatic
        fun create(context: Context, folder: WorkflowStatus, forceRefresh: Boolean) =
            EvaluationListFragment(context, folder, forceRefresh)
    }

}
