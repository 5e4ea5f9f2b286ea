/*
 * Shows the finished workflow list by reusing WorkflowFragment with a FinishedViewModel and its
 * own empty-list message.
 */
package jumpforward.feature.evaluationinbox.ui.views.workflow

import jumpforward.feature.evaluationinbox.R
import jumpforward.feature.evaluationinbox.ui.views.ext.evaluationInboxViewModels

class FinishedFragment : WorkflowFragment() {

    override val viewModel: FinishedViewModel by evaluationInboxViewModels()

    /**
     * String resource shown when the finished list has no items.
     */
    override val emptyMessage = R.string.finished_empty_message

    companion object {
        @JvmStatic
        fun newInstance(): FinishedFragment {
            return FinishedFragment()
        }
    }
}
