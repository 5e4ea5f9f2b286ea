/*
 * Inflates one guest row showing the guest's name. When the row is removable, a visible remove
 * action reports this item to the listener. The root view's tag holds this object, so a row view
 * can be mapped back to its guest id and flags.
 */
package jumpforward.feature.dordetra.views.addguest

import android.content.Context
import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R

class AddedGuestItemView(
    context: Context,
    val localGuestId: Long,
    guestName: String,
    isRemovable: Boolean = true,
    val fieldPassNeeded: Boolean = false,
    private val removeGuestListener: OnRemoveGuestItemListener?
) {
    val view: View = View.inflate(context, R.layout.comp_tickets_inbox_guest_list_item_view, null)

    private val labelText: TextView = view.findViewById(R.id.labelText)
    private val removeAction: View = view.findViewById(R.id.removeAction)

    interface OnRemoveGuestItemListener {
        fun onRemoveGuestItem(guestItem: AddedGuestItemView)
    }

    init {
        this.view.tag = this
        this.labelText.text = guestName

        if (isRemovable) {
            removeAction.visibility = View.VISIBLE
            removeAction.setOnClickListener { removeGuestListener?.onRemoveGuestItem(this) }
        } else {
            // A row that can't be removed hides the action and clears its click listener, so a
            // stray click cannot fire.
            removeAction.visibility = View.GONE
            removeAction.setOnClickListener(null)
        }
    }

}
