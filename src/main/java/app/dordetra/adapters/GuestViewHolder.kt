/*
 * Caches the checkbox and the guest name and relationship labels of one list row, looked up by id
 * once when the holder is created, so an adapter can bind them without searching the view again.
 */
package app.dordetra.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R

class GuestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View
    val checkBox: CheckBox
    val guestNameLabel: TextView
    val guestRelationshipLabel: TextView

    init {
        rootView = view
        checkBox = view.findViewById(R.id.checkBox)
        guestNameLabel = view.findViewById(R.id.guestNameLabel)
        guestRelationshipLabel = view.findViewById(R.id.guestRelationshipLabel)
    }
}
