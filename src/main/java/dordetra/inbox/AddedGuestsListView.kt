/*
 * Vertical list of guest rows. Each row is inflated from the guest item layout, wrapped in
 * GuestListItemViewWrapper, set as its own row's tag and kept in guestViews under its guest id.
 */
package dordetra.inbox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import jumpforward.feature.dordetra.R

class AddedGuestsListView(context: Context) : LinearLayoutCompat(context) {
    private val guestViews: MutableMap<Long, GuestListItemViewWrapper> = mutableMapOf()

    init {
        orientation = VERTICAL
    }

    /**
     * Finds the wrapper for the id, then the child whose tag equals it. Since equality compares
     * only guestId, any row for that id matches. Returns false when the id is unknown or no row
     * matches.
     */
    private fun removeGuestView(id : Long) : Boolean {
        guestViews[id]?.let { itemViewWrapper ->
            findViewWithTag<View>(itemViewWrapper)?.let { itemView ->
                removeView(itemView)
                return true
            }
        }
        return false
    }

    fun addGuest(guestId: Long, guestName: String) {
        // attachToRoot is false, so the row gets layout params from this parent, but it is only
        // added to the layout further down.
        val itemView = LayoutInflater.from(context).inflate(R.layout.comp_tickets_inbox_guest_list_item_view, this, false)
        val itemViewWrapper = GuestListItemViewWrapper(itemView, guestId)
        itemView.tag = itemViewWrapper

        // clicks on the remove action are swallowed
        itemViewWrapper.removeActionView.setOnClickListener { }
        itemView.findViewById<TextView>(R.id.labelText).text = guestName

        addView(itemViewWrapper.rootView)
        // Adding an id that is already present replaces the map entry, while the earlier row stays
        // in the layout.
        guestViews[guestId] = itemViewWrapper
    }
}
