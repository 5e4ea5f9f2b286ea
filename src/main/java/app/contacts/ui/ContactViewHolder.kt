package app.contacts.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.avatar.AvatarDrawable
import app.image2.ImageLoader
import com.pelvivio.chat.R
import com.pelvivio.chat.R.id as ChatRid
import de.hdodenhof.circleimageview.CircleImageView
import java.net.MalformedURLException
import java.net.URL

/**
 * Support clients in creating rows of recycler views where each row shows details on a single
 * contact. Clicks on rows or action buttons are reported by passing a
 * [PositionListener] object to calling binding functions.
 */
class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Views
     */
    lateinit var avatarView: CircleImageView
    lateinit var nameView: TextView
    lateinit var descriptionView: TextView
    lateinit var emailView: TextView
    lateinit var actionButton: TextView
    lateinit var progressIndicator: ProgressBar

    private fun resetActionButton() {
        // Reset button state
        actionButton.setOnClickListener(null)
        actionButton.visibility = View.VISIBLE
        actionButton.alpha = 1.0f
        actionButton.isEnabled = true
    }

    private fun invokeItemClick(listener: PositionListener?, position: Int, view: View) {
        listener?.onIndexChanged(position) // row was clicked
    }

    private fun invokeAddClick(listener: PositionListener?, position: Int, view: View) {
        listener?.onIndexSelected(position) // add button was clicked
    }

    fun bindAvatar(context: Context, avatarUrl: String?, initials: String?) {
        // The initials drawable goes in first, so it stays visible if the URL is rejected or the
        // load never replaces it.
        avatarView.setImageDrawable(AvatarDrawable(initials, null))
        try {
            // A null or malformed avatarUrl throws MalformedURLException here, and the catch keeps
            // the initials.
            val url = URL(avatarUrl)
            ImageLoader(context).display(avatarView, url.toString())
        } catch (exception: MalformedURLException) { }
    }

    /**
     * Support for row clicks
     */
    fun bindItemClick(itemView: View, position: Int, listener: PositionListener?) {
        // The position is fixed when the row is bound, so the listener gets the position from that
        // bind.
        itemView.setOnClickListener { view -> invokeItemClick(listener, position, view) }
    }

    fun bindActionState(context: Context, status: Int?, position: Int, listener: PositionListener?) {
        // Holders are reused, so state from an earlier bind has to be cleared first. Otherwise a
        // row that was Pending would stay dimmed and disabled.
        resetActionButton() // reset visual state before applying local state

        // Pending : request already sent; button hidden and disabled
        // Adding  : in-progress state, shows the progress indicator
        // Default : add button
        when (status) {
            // Status is matched by enum ordinal, so reordering ContactStatus changes which branch
            // runs. A null status falls through to the add button.
            ContactStatus.Pending.ordinal -> {
                actionButton.visibility = View.GONE
                actionButton.text = context.getString(R.string.profile_request_sent)
                actionButton.alpha = 0.5f
                actionButton.isEnabled = false
            }
            ContactStatus.Adding.ordinal -> {
                actionButton.alpha = 0.5f
                actionButton.isEnabled = false
                progressIndicator.visibility = View.VISIBLE
            }
            else -> {
                actionButton.text = context.getString(R.string.profile_add_contact)
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener { view -> invokeAddClick(listener, position, view) }
            }
        }
    }

    /**
     * Inflates a row and binds its views.
     */
    companion object Factory {
        fun inflate(context: Context, parent: ViewGroup): ContactViewHolder {
            val view = LayoutInflater.from(context).inflate(
            R.layout.add_contact_search_result_item,
                parent, false)

            // The lateinit views are assigned only here. A holder built straight from the
            // constructor throws on first access to them.
            val viewHolder = ContactViewHolder(view).apply {
                avatarView = itemView.findViewById(ChatRid.avatar)
                nameView = itemView.findViewById(ChatRid.contactName)
                descriptionView = itemView.findViewById(ChatRid.contactDescription)
                emailView = itemView.findViewById(ChatRid.contactEmail)
                actionButton = itemView.findViewById(ChatRid.actionButton)
                progressIndicator = itemView.findViewById(ChatRid.progressIndicator)
            }
            return viewHolder
        }
    }
}
