/*
 * Forwards each selected adapter item to a lambda and ignores the selection being cleared.
 */
package jumpforward.feature.tortarex.ui.information

import android.view.View
import android.widget.AdapterView

class DropDownItemSelectedListener(
    private val listener: (Any) -> Unit
) : AdapterView.OnItemSelectedListener{

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The callback is skipped when the parent or its item is null.
        val item = parent?.getItemAtPosition(position)
        item?.let { listener(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
