/*
 * Reacts to a country being picked in an auto-complete field. It maps the picked label to its key
 * and stores that key, with the full key/value list, in the activity's Country row. It then clears
 * any error styling and, for the Country field itself, asks the view model for that country's
 * states. The states come back through CountryStatesCallback.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.resources.form.data.FormFieldEditData
import androidx.core.content.ContextCompat

internal class CountrySelectedHandler(
    private val keyValues: List<KeyValueData>,
    private val activity: LogEvaluationActivity,
    private val fieldIndex: Int,
    private val errorView: LinearLayout,
    private val input: AutoCompleteTextView,
    private val padding: Int,
    private val paddingEnd: Int,
    private val data: FormFieldEditData<*>,
) : (String?) -> Unit {
    override fun invoke(selectedItem: String?) {
        // Lookup is by exact label, so an unknown label gives a null value: the row then stores
        // "0" and the error view is left as it was.
        val value = keyValues.find { it.Key == selectedItem }?.Value
        val adapter = activity.adapter?.getItems()
        // The row is found by name in the adapter's items, and fieldIndex is used only when the
        // activity has no adapter.
        val countryFieldIndex =
            adapter
                ?.indexOfFirst { it.name == "Country" }
                ?: fieldIndex
        activity.updatePairValue(countryFieldIndex, (value as? String ?: "0") to keyValues)
        if (value != null) {
            errorView.visibility = View.GONE
            input.background = ContextCompat.getDrawable(activity, R.drawable.input_round_bg)
        }
        input.setPadding(padding, padding, paddingEnd, padding)
        if (data.name == "Country") {
            // Posting to the list view runs the state load later on the UI thread, after this
            // selection callback has returned.
            activity.logListView.post { loadStates(value, activity, fieldIndex) }
        }
    }

    private fun loadStates(
        value: Any?,
        activity: LogEvaluationActivity,
        fieldIndex: Int,
    ) {
        // With no matched key nothing is loaded, and the State row keeps its old list.
        if (value != null) {
            activity.viewModel.loadStates(
                (value as? String)?.toInt() ?: 0,
                CountryStatesCallback(activity, fieldIndex),
            )
        }
    }
}
