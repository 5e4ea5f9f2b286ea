/*
 * Binds a RecyclerView list of persons that it reads from the filtered-persons delegate on every
 * bind and count, so the list always reflects what the delegate returns at that moment. Each row
 * shows a name, a user type, an assigned count and an inactive marker, and a tap passes the row
 * position to the click listener.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.domain.interactors.EditTicketsFilteredPersonDelegate
import jumpforward.feature.dordetra.R

class EditTicketsPersonAdapter(
	private val filteredPersonsDelegate: EditTicketsFilteredPersonDelegate,
	private val clickListener: OnPersonClickListener,
) : RecyclerView.Adapter<PersonViewHolder>() {

	interface OnPersonClickListener {
		fun onPersonClick(position: Int)
	}

	override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
		val item = filteredPersonsDelegate.getFilteredPersons()?.elementAt(position)
		if (item != null) {
			// First and last names are joined with a space when both exist, and otherwise
			// whichever one is non-null is used; for example, first "Ana" with a null last name
			// gives "Ana".
			holder.personNameLabel.text = if (item.firstName != null) {
				if (item.lastName != null) "${item.firstName} ${item.lastName}" else item.firstName
			} else {
				item.lastName
			}
			holder.personTypeLabel.text = item.userType
			holder.ticketsNumberLabel.text = item.guestAssigned.toString()
			holder.personStatusLabel.isVisible = !item.isActive
			holder.view.setOnClickListener {
				notifyPersonClicked(position, it)
			}
		}
	}

	private fun notifyPersonClicked(position: Int, view : View) {
		clickListener.onPersonClick(position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
		val inflate = LayoutInflater.from(parent.context)
			.inflate(R.layout.comp_tickets_edit_tickets_person_list_item_view,
				parent,
				false)
		return PersonViewHolder(inflate)
	}

	override fun getItemCount(): Int {
		return filteredPersonsDelegate.getFilteredPersons()?.size ?: 0
	}
}
