/*
 * Starts a reassign request, passing the three reference strings in order. It hides the keyboard,
 * shows the progress bar, and observes the result for the view's lifetime with
 * ReassignResultHandler, which hides the bar again.
 */
package app.renretia

import android.view.View.VISIBLE

class WorkflowsLoader(private val renreTia: RenreTiaFragment) : (Triple<String, String, String>) -> Unit {
    override fun invoke(refs: Triple<String, String, String>) = loadWorkflows(refs)

    fun loadWorkflows(refs: Triple<String, String, String>) {
        renreTia.dismissKeyboard()
        renreTia.progressBar.setVisibility(VISIBLE)
        renreTia.viewModel
            .reassign(refs.first, refs.second, refs.third)
            .observe(renreTia.viewLifecycleOwner, ObserverAdapter(ReassignResultHandler(renreTia)))
    }
}
