/*
 * Vertical list that inflates a row for each added guest, labels it with the name and keeps one
 * wrapper per guest id in insertion order. Each row's tag is its wrapper, which lets removeGuest
 * find the view again through a tag lookup.
 */
package jumpforward.feature.dordetra.views.addguest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import jumpforward.feature.dordetra.R

class AddedGuestsContainerView(context: Context) : LinearLayoutCompat(context) {

    private val guestsItems = LinkedHashMap<Long, DordeTraInboxGuestListItemViewWrapper>()

    init {
        this.orientation = VERTICAL
    }

    fun addGuest(guestId: Long, guestName: String) {
        val guestView = LayoutInflater.from(context).inflate(
            R.layout.comp_tickets_inbox_guest_list_item_view,
            this,
            false
        )
        val wrapper = DordeTraInboxGuestListItemViewWrapper(
            guestView,
            guestId
        )
        guestView.tag = wrapper

        wrapper.removeButtonView.setOnClickListener {
        }
        // set label
        val labelTextView: TextView = guestView.findViewById(R.id.labelText)
        labelTextView.text = guestName
        addView(wrapper.view)
        guestsItems[guestId] = wrapper
    }

    private fun removeGuest(guestId: Long): Boolean {
        this.guestsItems[guestId]?.let { wrapper ->
            val view = findViewWithTag<View>(wrapper)
            if (view != null) {
                removeView(view)
                return true
            }
        }

        // Returns false when the id is unknown or when no child carries a matching wrapper.
        return false
    }

}
