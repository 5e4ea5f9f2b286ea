/*
 * Takes the states loaded for a chosen country and writes them, with "0" as the selection, into
 * the State row of the activity's form.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import jumpforward.feature.tortarex.data.entity.KeyValueData

internal class CountryStatesCallback(
    private val activity: LogEvaluationActivity,
    private val fieldIndex: Int,
) : (List<KeyValueData>?) -> Unit {
    override fun invoke(states: List<KeyValueData>?) {
        if (states != null) {
            val adapter = activity.adapter?.getItems()
            // The row after the country field is used only when the activity has no adapter.
            val stateFieldIndex =
                adapter
                    ?.indexOfFirst { it.name == "State" }
                    ?: (fieldIndex + 1)
            activity.updatePairValue(stateFieldIndex, "0" to states, true)
        }
    }
}
