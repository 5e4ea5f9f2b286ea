/*
 * Passes a spinner's selected item on to a plain callback.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.view.View
import android.widget.AdapterView

internal class ItemSelectedListener(
    private val onSelected: (Any) -> Unit,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // A null parent or null item is dropped, so onSelected only receives non-null items.
        // Clearing the selection does nothing.
        val selectedItem = parent?.getItemAtPosition(position)
        if (selectedItem != null) {
            onSelected(selectedItem)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
