/*
 * Inflates a label and fills it with a string that depends on the count, picking a singular or
 * plural resource and formatting the count into it. setCount repeats the same lookup so the text
 * can be updated after construction.
 */
package jumpforward.feature.dordetra.views.addguest

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import jumpforward.feature.dordetra.R

/**
 * Displays a label
 */
class AddedGuestDescriptionLabelView(val context: Context, count: Int) {

    val view: View = View.inflate(context, R.layout.comp_tickets_inbox_added_guests_description_view, null)
    private val label: TextView = view.findViewById(R.id.labelTextView)

    init {
        this.view.tag = this
        label.text = context.getString(getLabelResId(count), count)
    }

    fun setCount(count: Int) {
        this.label.text = this.context.getString(
            getLabelResId(count),
            count
        )
    }

    @StringRes
    private fun getLabelResId(ticketCount: Int): Int {
        // Counts of 0 and 1 use the singular text, so 1 gives singular and 2 gives plural.
        return if (ticketCount <= 1) {
            R.string.comp_tickets_request_info_max_number_request_tickets_singular
        } else {
            R.string.comp_tickets_request_info_max_number_request_tickets
        }
    }
}
