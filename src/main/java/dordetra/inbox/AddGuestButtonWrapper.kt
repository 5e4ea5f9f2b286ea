/*
 * Inflates the add-guest button layout and sets itself as the root view's tag, so the wrapper can
 * be reached from the view. It passes button clicks to the optional listener; with a null
 * listener, clicks do nothing.
 */
package dordetra.inbox

import android.content.Context
import android.view.View
import jumpforward.feature.dordetra.R

class AddGuestButtonWrapper(context: Context, private val listener: AddGuestClickListener?) {
    val rootView: View = View.inflate(context, R.layout.comp_tickets_inbox_request_info_add_guest_button_view, null)
    private val addGuestButton: View = rootView.findViewById(R.id.addGuestButton)

    fun interface AddGuestClickListener {
        fun onAddGuestClicked()
    }

    init {
        rootView.tag = this
        addGuestButton.setOnClickListener { listener?.onAddGuestClicked() }
    }
}
