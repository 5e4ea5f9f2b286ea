/*
 * Holds a guest row view together with its guest id and removable flag. It looks up the label and
 * remove-action children once, at construction.
 */
package jumpforward.feature.dordetra.views.addguest

import android.view.View
import android.widget.TextView
import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.ActiveIconView

class DordeTraInboxGuestListItemViewWrapper(
    private val wrappedView: View,
    var guestId: Long,
    var removable: Boolean = true
) {
    var view: View = wrappedView
    var labelView: TextView? = wrappedView.findViewById(R.id.labelText)
    var removeButtonView: ActiveIconView = view.findViewById(R.id.removeAction)

    /**
     * Equality and hash depend only on guestId, so two wrappers for the same guest are equal
     * whatever their views. Because guestId is mutable, changing it also changes the hash of a
     * wrapper already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        return guestId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // The classes must match exactly, so a subclass instance never equals a plain wrapper.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherWrapper: DordeTraInboxGuestListItemViewWrapper = other as DordeTraInboxGuestListItemViewWrapper
        return this.guestId == otherWrapper.guestId
    }
}
