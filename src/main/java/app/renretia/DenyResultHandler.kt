/*
 * Handles the (success, error message) pair from a deny request.
 */
package app.renretia

import android.view.View.GONE
import jumpforward.feature.workflow.R

class DenyResultHandler(private val renreTia: RenreTiaFragment) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(result: Pair<Boolean, String>) = onDenyResult(result)

    fun onDenyResult(denyResult: Pair<Boolean, String>) {
        val success = denyResult.first
        val error   = denyResult.second
        // The progress bar is hidden whatever the outcome.
        renreTia.progressBar.setVisibility(GONE)
        if (success) {
            // On success it toasts the denial and notifies the fragment's action listener if one
            // is set; on failure it shows the error string through showNetworkError.
            renreTia.showToastMessage(R.string.alert_denied)
            renreTia.actionListener?.onResultChanged()
        } else {
            renreTia.showNetworkError(error)
        }
    }
}
