/*
 * Receives the workflow filter result, stores the selected ids in the fragment's view model and
 * rewrites the filter label to match.
 */
package app.renretia

internal class WorkflowFilterResultHandler(
    private val renreTia : RenreTiaFragment,
) : (List<Triple<Int, String, Boolean>>) -> Unit {
    override fun invoke(data: List<Triple<Int, String, Boolean>>) {
        updateFilterLabel(data)
    }

    private fun updateFilterLabel(data: List<Triple<Int, String, Boolean>>){

        val selected = data.filter { it.third }
        val selectedIds = selected.map { it.first }.toCollection(ArrayList())
        renreTia.refreshListState(true)
        renreTia.viewModel.setSecondSelection(selectedIds)
        val selectedSize = selectedIds.size
        // No selection gives "Select workflow", a count equal to the view model's option count
        // gives "All workflows", and otherwise the number is used, so 3 of 5 gives "3 workflows".
        val prefix = when {
            selectedSize == 0 -> "Select"
            selectedSize == renreTia.viewModel.getSecondOptions()?.size -> "All"

            else -> selectedSize.toString()
        }

        val selectedWorkflowsLabel = buildString {
            append(prefix)
            append(" workflow")
            if (selectedSize > 1) {
                append("s")
            }
        }
        renreTia.filterWorkflowLabel.text = selectedWorkflowsLabel
    }
}
