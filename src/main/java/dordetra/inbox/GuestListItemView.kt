/*
 * Builds one guest row from the layout, sets itself as the root's tag and shows the guest name. It
 * then either shows the remove action, set to hand this item to the listener, or hides it and
 * clears its click handler.
 */
package dordetra.inbox

import android.content.Context
import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R

/**
 * removeActionVisible defaults to true and highlighted to false. highlighted is only read back
 * through isHighlighted.
 */
class GuestListItemView constructor(context: Context, val guestId: Long, guestName: String, removeActionVisible: Boolean = true, private val highlighted : Boolean = false, private val removeListener: GuestRemoveListener?) {

    val isHighlighted: Boolean
        get() = highlighted

    val rootView: View = View.inflate(context, R.layout.comp_tickets_inbox_guest_list_item_view, null)
    private val labelText: TextView = rootView.findViewById(R.id.labelText)
    private val removeAction: View = rootView.findViewById(R.id.removeAction)

    interface GuestRemoveListener {
        fun onRemove(guestItemView: GuestListItemView)
    }

    init {
        rootView.tag = this
        labelText.text = guestName
        if (removeActionVisible) {
            removeAction.visibility = View.VISIBLE
            // With a null listener, the action stays visible but a tap does nothing.
            removeAction.setOnClickListener { removeListener?.onRemove(this) }
        } else {
            removeAction.visibility = View.GONE
            removeAction.setOnClickListener(null)
        }
    }
}
