/*
 * Handles the (success, error message) pair from a reject request.
 */
package app.renretia

import android.view.View.GONE
import jumpforward.feature.workflow.R

class RejectResultHandler(private val renreTia: RenreTiaFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(result: Pair<Boolean, String>) = onRejectResult(result)

    fun onRejectResult(rejectResult: Pair<Boolean, String>) {
        val success = rejectResult.first
        val error   = rejectResult.second
        // The progress bar is hidden whatever the outcome.
        renreTia.progressBar.setVisibility(GONE)
        if (success) {
            // On success it toasts the rejection and notifies the fragment's action listener if
            // one is set; on failure it passes the error to showNetworkError.
            renreTia.showToastMessage(R.string.alert_rejected)
            renreTia.actionListener?.onResultChanged()
        } else {
            renreTia.showNetworkError(error)
        }
    }
}
