/*
 * Holds a guest row view and its id, and looks up the label and remove-action children once, when
 * built. Equality and hash use only guestId, so a tag lookup with any wrapper for the same id
 * finds the row.
 */
package dordetra.inbox

import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.ActiveIconView

class GuestListItemViewWrapper(private var wrappedView: View, var guestId: Long, isRemovable: Boolean = true) {
    var rootView: View = wrappedView
    var labelText: TextView? = null
    var removeActionView: ActiveIconView
    var isRemovable: Boolean = false

    init {
        labelText = rootView.findViewById(R.id.labelText)
        // The found view is cast to ActiveIconView, so a removeAction of another type throws
        // ClassCastException here.
        removeActionView = rootView.findViewById(R.id.removeAction)
        this.isRemovable = isRemovable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as GuestListItemViewWrapper

        return guestId == that.guestId
    }

    override fun hashCode(): Int {
        return guestId.hashCode()
    }
}
