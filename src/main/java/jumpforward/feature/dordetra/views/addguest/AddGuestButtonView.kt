/*
 * Inflates the add-guest button layout and passes clicks on its button to the optional listener.
 * The root view's tag points back to this object, so the view can be mapped to its controller.
 */
package jumpforward.feature.dordetra.views.addguest

import android.content.Context
import android.view.View
import jumpforward.feature.dordetra.R

/**
 * View that holds the AddGuest button
 */
class AddGuestButtonView(context: Context, private val onAddGuestListener: OnAddGuestListener?) {

    val view: View = View.inflate(context, R.layout.comp_tickets_inbox_request_info_add_guest_button_view, null)
    private val addGuestActionView: View = view.findViewById(R.id.addGuestButton)

    interface OnAddGuestListener {
        fun onAddGuest()
    }

    init {
        this.view.tag = this

        addGuestActionView.setOnClickListener {
            onAddGuestListener?.onAddGuest()
        }
    }
}
