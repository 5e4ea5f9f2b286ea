/*
 * Holds one contact search result row. newFor inflates the row layout and looks up its child views
 * once; after that, the adapter fills the texts, sets the avatar and sets the action button for
 * the contact's status. The lateinit view fields are assigned only in newFor, so a holder built
 * directly from the constructor fails when any of them is read. Because rows are recycled, the
 * button is reset on every update before the status is applied.
 */
package com.pelvivio.chat.views.contact.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvivio.chat.R
import com.pelvivio.chat.models.utils.AsyncImageLoader
import jumpforward.foundation.resources.widget.avatar.AvatarConfiguration
import jumpforward.foundation.resources.widget.avatar.AvatarPlaceholder
import de.hdodenhof.circleimageview.CircleImageView
import java.net.MalformedURLException
import java.net.URL

class ContactSearchResultsListItemView(itemView: View): RecyclerView.ViewHolder(itemView) {
    lateinit var avatarView: CircleImageView
    lateinit var nameView: TextView
    lateinit var descriptionView: TextView
    lateinit var emailView: TextView
    lateinit var actionButton: TextView
    lateinit var progressIndicator: ProgressBar

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches rows itself. The
         * apply block then fills the lateinit fields.
         */
        fun newFor(context: Context, parent: ViewGroup): ContactSearchResultsListItemView {
            return ContactSearchResultsListItemView(
                LayoutInflater.from(context)
                    .inflate(R.layout.add_contact_search_result_item, parent, false)
            ).apply {
                avatarView = itemView.findViewById(R.id.avatar)
                nameView = itemView.findViewById(R.id.contactName)
                descriptionView = itemView.findViewById(R.id.contactDescription)
                emailView = itemView.findViewById(R.id.contactEmail)

                actionButton = itemView.findViewById(R.id.actionButton)
                progressIndicator = itemView.findViewById(R.id.progressIndicator)
            }
        }
    }

    /**
     * First shows a placeholder drawn from the name, then starts an asynchronous load from the
     * URL. A URL the constructor rejects as malformed is ignored, so the placeholder stays.
     */
    fun configureAvatar(context: Context, avatarUrl: String?, name: String) {
        // Set the placeholder
        avatarView.setImageDrawable(AvatarPlaceholder(AvatarConfiguration.Builder().setText(name).build()))

        // Load the avatar from the URL (if exist)
        try {
            with (URL(avatarUrl)) {
                AsyncImageLoader(context).loadImage(avatarView, this.toString())
            }
        } catch (exception: MalformedURLException) { }
    }


    /**
     * Restores an enabled, opaque button with no click handler and hides the spinner, so state
     * left by a previously bound contact does not carry over.
     */
    private fun resetActionButton() {
        actionButton.setOnClickListener(null)
        actionButton.visibility = View.VISIBLE
        actionButton.alpha = 1f
        actionButton.isEnabled = true
        progressIndicator.visibility = View.GONE
    }

    fun updateActionButtonState(context: Context,
                                statusId: Int?,
                                position: Int,
                                actionListener: AddContactListener?) {
        resetActionButton()

        // Status ids are matched against enum ordinals, so Pending is 1 and Adding is 4. A null id
        // or any other value, such as Approved at 2, falls through to the add branch.
        when {
            statusId != null && statusId == ContactStatusId.Pending.ordinal -> {
                actionButton.text = context.getString(R.string.profile_request_sent)
                actionButton.alpha = 0.5f
                actionButton.isEnabled = false
            }
            // While an add is in progress, the button is dimmed and disabled and the spinner is
            // shown in its place.
            statusId != null && statusId == ContactStatusId.Adding.ordinal -> {
                actionButton.alpha = 0.5f
                actionButton.isEnabled = false
                progressIndicator.visibility = View.VISIBLE
            }
            else -> {
                actionButton.text = context.getString(R.string.profile_add_contact)
                // The lambda captures the position from bind time, so the listener receives the
                // index the row was last bound with.
                actionButton.setOnClickListener { actionListener?.onAddContactAt(position) }
            }
        }
    }

    /**
     * Replaces any earlier click handler on the row view, so each bind leaves exactly one handler
     * for the current position.
     */
    fun setOnClickListener(itemView: View, position: Int, actionListener: AddContactListener?) {
        itemView.setOnClickListener { actionListener?.onItemClickAt(position) }
    }
}
