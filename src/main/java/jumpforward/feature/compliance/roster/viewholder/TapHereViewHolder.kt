/*
 * Finds the selection menu's layout, its tap-here button and its select-all and clear-all icons
 * under a parent view, and forwards their clicks to a listener. The views are bound once in the
 * constructor. The fields are public, so callers can show, hide or restyle these controls
 * directly.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.ActiveIconView

class TapHereViewHolder(
    parentView: View,
    actionsListener: TapHereActionsListener) {

    lateinit var layout: RelativeLayout
    lateinit var btnTapHere: Button
    lateinit var imgSelectAll: ActiveIconView
    lateinit var imgClearAll: ActiveIconView

    init {
        layout = parentView.findViewById(R.id.select_menu_layout)
        btnTapHere = parentView.findViewById(R.id.button_tap_here)
        imgSelectAll = parentView.findViewById(R.id.img_select_all)
        imgClearAll = parentView.findViewById(R.id.img_clear_all)

        // Each click calls exactly one listener method. A click carries no view or selection
        // state.
        imgSelectAll.setOnClickListener { actionsListener.onSelectAll() }
        imgClearAll.setOnClickListener { actionsListener.onClearAll() }
        btnTapHere.setOnClickListener { actionsListener.onTapHere() }
    }

    /**
     * Implemented by the owner of the roster, which decides what selecting all, clearing all and
     * tapping here do to the list.
     */
    interface TapHereActionsListener {
        fun onSelectAll()
        fun onClearAll()
        fun onTapHere()
    }
}
