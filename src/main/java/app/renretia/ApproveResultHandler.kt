/*
 * Handles the (success, error message) pair from an approve request.
 */
package app.renretia

import android.view.View.GONE
import jumpforward.feature.workflow.R

class ApproveResultHandler(private val renreTia: RenreTiaFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(result: Pair<Boolean, String>) = onApproveResult(result)

    fun onApproveResult(approveResult: Pair<Boolean, String>) {
        val success = approveResult.first
        val error   = approveResult.second
        // The progress bar is hidden first, whatever the outcome.
        renreTia.progressBar.setVisibility(GONE)
        if (success) {
            // On success it toasts the approval and notifies the fragment's action listener if one
            // is set; on failure it passes the error string to showNetworkError.
            renreTia.showToastMessage(R.string.alert_approved)
            renreTia.actionListener?.onResultChanged()
        } else {
            renreTia.showNetworkError(error)
        }
    }
}
