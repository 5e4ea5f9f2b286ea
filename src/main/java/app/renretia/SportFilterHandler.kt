/*
 * Applies a sport filter given as (id, name, checked) triples. It refreshes the list state, sends
 * only the checked ids to setFirstSelection and relabels the filter with the checked count.
 */
package app.renretia

class SportFilterHandler(private val renreTia: RenreTiaFragment) : (List<Triple<Int, String, Boolean>>) -> Unit {
    override fun invoke(filteredSports: List<Triple<Int, String, Boolean>>) = onSportsFiltered(filteredSports)

    fun onSportsFiltered(sportsFiltered: List<Triple<Int, String, Boolean>>) {
        val checkedTriples = sportsFiltered.filter { it.third }
        val checkedIds = checkedTriples.map { it.first }
        renreTia.refreshListState(true)
        renreTia.viewModel.setFirstSelection(checkedIds)
        val numChecked = checkedTriples.size
        // For example, 0 checked gives "Select sport", 2 of 5 gives "2 sports", and 3 of 3 gives
        // "All sports". A single option that is checked gives "All sport", because the s is added
        // only above one. When getFirstOptions is null, the count is shown.
        val sportsSelected = when {
            numChecked == 0                                        -> "Select"
            numChecked == renreTia.viewModel.getFirstOptions()?.size -> "All"
            else                                                   -> numChecked.toString()
        }
        val s = if (numChecked > 1) "s" else ""
        renreTia.filterSportLabel.setText("$sportsSelected sport$s")
    }
}
