package app.workflow

import android.content.Context
import android.os.Bundle
import jumpforward.feature.workflow.R
import workflow.WorkflowFeatureApi.WorkflowStatus

class EvaluationListFragment(
    creatorContext: Context? = null
) : WorkflowInboxFragment() {

    // Read from the arguments, so the instance the fragment manager re-creates lists the same folder.
    private val folder by lazy { requireArguments().getSerializable(FOLDER_KEY) as WorkflowStatus }

    /**
     * Created straight from the factory on first use, not through a ViewModelProvider. Each
     * fragment instance gets its own, readable before it is attached when create made it (with the
     * creator's context); a re-created one uses the host's once attached.
     */
    override val viewModel: EvaluationViewModel by lazy {
        WorkflowViewModelFactory(creatorContext ?: requireContext(), folder, requireArguments().getBoolean(FORCE_REFRESH_KEY)).create(
            EvaluationViewModel::class.java
        )
    }

    override val emptyMessageResId: Int get() {
        // Any folder other than Finished gets the ongoing message.
        return if (folder == WorkflowStatus.Finished) R.string.finished_empty_message
        else R.string.ongoing_empty_message
    }

    companion object {
        private const val FOLDER_KEY = "folder"
        private const val FORCE_REFRESH_KEY = "force_refresh"

        @JvmStatic
        fun create(context: Context, folder: WorkflowStatus, forceRefresh: Boolean) =
            EvaluationListFragment(context).apply {
                arguments = Bundle().apply {
                    putSerializable(FOLDER_KEY, folder)
                    putBoolean(FORCE_REFRESH_KEY, forceRefresh)
                }
            }
    }

}
