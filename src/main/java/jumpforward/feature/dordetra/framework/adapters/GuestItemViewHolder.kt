/*
 * Holds one guest row's check box and its name and relationship labels, found once by id at
 * construction; view stays public so binding code can reach the row itself.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R

class GuestItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val checkBox: CheckBox = view.findViewById(R.id.checkBox)
    val guestNameLabel: TextView = view.findViewById(R.id.guestNameLabel)
    val guestRelationshipLabel: TextView = view.findViewById(R.id.guestRelationshipLabel)
}
