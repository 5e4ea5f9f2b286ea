/*
 * Inflates a label that shows a guest count, with the count passed in as the format argument of
 * the string.
 */
package dordetra.inbox

import android.content.Context
import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R

class AddedGuestsDescriptionView constructor(val context: Context, numGuests: Int) {
    val rootView: View = View.inflate(context, R.layout.comp_tickets_inbox_added_guests_description_view, null)
    private val labelTextView: TextView = rootView.findViewById(R.id.labelTextView)

    init {
        rootView.tag = this
        labelTextView.text = context.getString(getDescriptionRes(numGuests), numGuests)
    }

    /**
     * Counts above one pick the plural string. For example, 2 is plural, while 1, 0 and negative
     * counts pick the singular one.
     */
    private fun getDescriptionRes(numGuests: Int): Int {
        return if (numGuests > 1) R.string.comp_tickets_request_info_max_number_request_tickets else R.string.comp_tickets_request_info_max_number_request_tickets_singular
    }

    /**
     * Picks the string again in the same way and updates the existing label without inflating
     * again.
     */
    fun updateCount(numGuests: Int) {
        labelTextView.text = context.getString(getDescriptionRes(numGuests), numGuests)
    }
}
