/*
 * Lists people in a RecyclerView, reading from a delegate that holds the currently filtered
 * people. The row count and every bound row query getFilteredPersons afresh, so the two stay in
 * step only while the delegate returns the same collection. Each row shows the person's name, user
 * type, assigned-guest count and an inactive marker, and forwards taps to ItemClickListener by
 * position.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.interactors.EditTicketsFilteredPersonDelegate
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel

class EditTicketsPersonListAdapter(private val filteredPersonsDelegate: EditTicketsFilteredPersonDelegate,
                                   private val clickListener: ItemClickListener):
    RecyclerView.Adapter<PersonItemViewHolder>() {

    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonItemViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.comp_tickets_edit_tickets_person_list_item_view, parent, false)
        return PersonItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PersonItemViewHolder, position: Int) {
        // elementAt indexes into whatever collection the delegate returns, and a null collection
        // leaves the row unbound.
        filteredPersonsDelegate.getFilteredPersons()?.elementAt(position)?.let { person ->
            person.let {
                // With both names this gives "Ann Lee", with only a first name it gives "Ann", and
                // otherwise it falls back to lastName, which may itself be null.
                holder.personNameLabelView.text = if (it.firstName != null && it.lastName != null) {
                    it.firstName + " " + it.lastName
                } else if (it.firstName != null) {
                    it.firstName
                } else {
                    it.lastName
                }

                holder.personTypeLabelView.text = it.userType
                holder.assignedTicketsNumberLabelView.text = it.guestAssigned.toString()

                // The inactive label is shown only for people whose isActive is false.
                holder.inactiveLabelView.visibility = if (it.isActive) View.GONE else View.VISIBLE
            }

            holder.contentView.setOnClickListener {
                clickListener.onItemClicked(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null filtered collection gives zero rows, which keeps onBindViewHolder from being
        // called.
        return  filteredPersonsDelegate.getFilteredPersons()?.size ?: 0
    }
}
