/*
 * Handles the (success, error message) pair from a delete request.
 */
package app.renretia

import android.view.View.GONE
import jumpforward.feature.workflow.R

class DeleteResultHandler(private val renreTia: RenreTiaFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(result: Pair<Boolean, String>) = onDeleteResult(result)

    fun onDeleteResult(deleteResult: Pair<Boolean, String>) {
        val success = deleteResult.first
        val error   = deleteResult.second
        // The progress bar is hidden whatever the outcome.
        renreTia.progressBar.setVisibility(GONE)
        if (success) {
            // On success it toasts the deletion and notifies the fragment's action listener if one
            // is set; on failure it shows the error string as a network error.
            renreTia.showToastMessage(R.string.alert_deleted)
            renreTia.actionListener?.onResultChanged()
        } else {
            renreTia.showNetworkError(error)
        }
    }
}
