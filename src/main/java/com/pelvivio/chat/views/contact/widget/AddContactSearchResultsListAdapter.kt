/*
 * Adapts the AddContactModel's search results into RecyclerView rows. The row count and each row's
 * content come from the model's current list. Each bound row gets the listener, so taps on the row
 * or its add button report the row position.
 */
package com.pelvivio.chat.views.contact.widget

import androidx.recyclerview.widget.RecyclerView
import com.pelvivio.chat.views.contact.AddContactModel
import android.view.View
import android.view.ViewGroup

class AddContactSearchResultsListAdapter(
    private val model: AddContactModel,
    private val addContactListener: AddContactListener?): RecyclerView.Adapter<ContactSearchResultsListItemView>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ContactSearchResultsListItemView {
        with (viewGroup) {
            return ContactSearchResultsListItemView.newFor(context, this)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return model.getResultsList().let {
            when (it) {
                null -> 0
                else -> it.size
            }
        }
    }

    override fun onBindViewHolder(itemView: ContactSearchResultsListItemView, position: Int) {
        // The position must be a valid index into the list, because get throws otherwise. The safe
        // calls only skip binding when no list is loaded.
        model.getResultsList()?.get(position)?.also { item ->
            val fullName = item.contactInfo.let {
                when (it) {
                    null -> ""
                    else -> "${it.firstName} ${it.lastName}"
                }
            }

            itemView.configureAvatar(itemView.itemView.context, item.contactInfo?.headshotUrl, fullName)
            itemView.nameView.text = fullName
            itemView.descriptionView.text = item.contactInfo?.displayUserType
            itemView.emailView.text = item.contactInfo?.email

            itemView.progressIndicator.visibility = View.GONE
            // Passes this bind's position so a recycled row's button reports this contact, not the
            // one it showed before.
            itemView.updateActionButtonState(itemView.itemView.context, item.statusId, position, addContactListener)
            itemView.setOnClickListener(itemView.itemView, position, addContactListener)
        }
    }
}
