/*
 * Handles the (success, error message) pair from a reassign request, which WorkflowsLoader
 * observes.
 */
package app.renretia

import android.view.View.GONE
import jumpforward.feature.workflow.R

class ReassignResultHandler(private val renreTia: RenreTiaFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(result: Pair<Boolean, String>) = onReassignResult(result)

    fun onReassignResult(reassignResult: Pair<Boolean, String>) {
        val success = reassignResult.first
        val error   = reassignResult.second
        // The progress bar is hidden whatever the outcome.
        renreTia.progressBar.setVisibility(GONE)
        if (success) {
            // On success it toasts the reassignment and notifies the fragment's action listener if
            // one is set; on failure it shows the error string.
            renreTia.showToastMessage(R.string.alert_reassigned)
            renreTia.actionListener?.onResultChanged()
        } else {
            renreTia.showNetworkError(error)
        }
    }
}
