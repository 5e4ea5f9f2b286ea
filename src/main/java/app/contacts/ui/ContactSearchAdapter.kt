/*
 * Feeds a RecyclerView from an ItemList: rows are inflated as ContactViewHolder, the row count is
 * the list size, and each bind copies the contact at its position, its status and the listener
 * into the holder.
 */
package app.contacts.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.selection.ItemList

class ContactSearchAdapter(private val model: ItemList, private val listener: PositionListener?)
    : RecyclerView.Adapter<ContactViewHolder>() {

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contacts = model.items
        contacts?.apply {
            this[position]?.apply {
                // The same string serves as the avatar's initials and as the name text; it is
                // empty when contactInfo is null.
                val fullName = contactInfo?.run { "$firstName $lastName" } ?: ""
                holder.bindAvatar(holder.itemView.context, contactInfo?.headshotUrl, fullName)

                // Note: set up view using information from search context
                holder.nameView.text = fullName
                holder.descriptionView.text = contactInfo?.displayUserType
                holder.emailView.text = contactInfo?.email
                // Hidden on each bind because the holder only ever sets it visible, for the Adding
                // status, so a reused row would otherwise keep showing it.
                holder.progressIndicator.visibility = View.GONE

                // Bind optional action button (set state)
                holder.bindActionState(holder.itemView.context,statusId, position, listener)

                // Bind optional item (row) click
                holder.bindItemClick(holder.itemView, position, listener)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder.inflate(viewGroup.context, viewGroup)
    }

    /**
     * [RecyclerView.Adapter] methods
     */
    override fun getItemCount(): Int {
        // A null item list counts as zero rows.
        return model.items?.size ?: 0
    }
}
