/*
 * Presents one guest's edit history in a full-size PopupWindow. Construction inflates the layout
 * and binds the close icon, the guest name and the history list. show then sizes and positions the
 * inner container before displaying the popup. Tapping close only notifies the registered
 * Listener, so the popup stays open until dismiss is called.
 */
package app.dordetra

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import app.dordetra.adapters.EditHistoryAdapter
import androidx.core.content.res.ResourcesCompat
import app.util.KeyboardUtils
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels

class EditHistoryPopup(private val context: Context,
                       private val editHistory: DordeTraModels.CompPersonEditHistory?,
                       private val guestName: String?) {
    private var popupWindow: PopupWindow? = null
    private var container: LinearLayout? = null
    private var guestNameLabel: TextView? = null
    private var historyListView: ListView? = null
    private var closeButton: TextView? = null
    private var listener: Listener? = null
    private var adapter: EditHistoryAdapter? = null

    init {
        this.createPopup()
    }

    // region Constructors (Private)

    private fun createPopup() {
        val layout = LayoutInflater.from(this.context).inflate(R.layout.popup_comp_person_edit_history, null)
        this.popupWindow = PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        this.bindViews(layout)
    }

    private fun bindViews(layout: View) {
        this.container = layout.findViewById(R.id.popup_window_layout)

        this.closeButton = layout.findViewById(R.id.cross_close)
        this.closeButton!!.let { closeButton ->
            closeButton.typeface = ResourcesCompat.getFont(this.context, R.font.active_icon)
            closeButton.text = this.context.resources.getString(R.string.ic_cross)
            // Rendering ic_cross in the icon font draws the close glyph, and taps are routed
            // through onCloseClicked to the listener.
            closeButton.setOnClickListener { this.onCloseClicked(it) }
        }

        this.guestNameLabel = layout.findViewById(R.id.guest_name_label)
        this.guestNameLabel!!.text = this.guestName

        this.historyListView = layout.findViewById(R.id.edit_history_list_view)

        // The constructor requires a non-null history with non-null data, because both are
        // force-unwrapped here. An empty list shows the empty view instead of rows.
        this.adapter = EditHistoryAdapter(this.context, this.editHistory!!.data!!)
        this.historyListView!!.adapter = this.adapter
        this.historyListView!!.emptyView = layout.findViewById(R.id.edit_history_list_view_empty_view)
    }

    fun dismiss() {
        this.popupWindow?.dismiss()
    }

    private fun onCloseClicked(view: View) {
        // If no listener has been set through setListener, tapping close does nothing and the
        // popup remains shown.
        this.listener?.onClose()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show(parent: View, y: Int) {
        val screenHeight = KeyboardUtils.screenHeight(this.context)
        // Two thirds of the screen height is passed to dpToPx, so the value is treated as dp; for
        // example, 720 gives 480 dp before conversion.
        val popupHeight = screenHeight * 2 / 3
        val popupHeightPx = KeyboardUtils.dpToPx(context, popupHeight.toFloat())

        val sideMargins = 20.0f
        val sideMarginsPx = KeyboardUtils.dpToPx(context, sideMargins)
        // The popup covers the parent from (0,0), so the container's top margin places the panel
        // at y minus the status bar height.
        val topMarginPx = y - KeyboardUtils.statusBarHeight(this.context)

        val params = this.container!!.layoutParams as LinearLayout.LayoutParams
        params.height = popupHeightPx
        params.setMargins(sideMarginsPx, topMarginPx, sideMarginsPx, 0)
        // Reassigning layoutParams applies the new height and margins.
        container!!.layoutParams = params

        this.popupWindow?.let { popupWindow ->
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    // endregion

    // region Nested Types

    interface Listener {
        fun onClose()
    }

    // endregion
}
