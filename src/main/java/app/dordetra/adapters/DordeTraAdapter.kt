/*
 * Shows a list of ticket cards in a RecyclerView and picks one of three card layouts for each row
 * from the type of the item that the data source returns. The adapter keeps no list of its own.
 * Item count, view type and every bind call CompTicketDataSource again, so the source must give
 * the same answer for the same position each time. Binding fills the labels from the item's data
 * and wires each button to CompTicketActionListener with the row's position, leaving the action
 * itself to the listener.
 */
package app.dordetra.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketListsItem

class DordeTraAdapter(
    private val dataSource: CompTicketDataSource,
    private val listener: CompTicketActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the views of a normal card (view type 0); the ids are looked up once here so binding
     * never searches the view tree again.
     */
    inner class NormalTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View
        val selectPersonArea: FlexboxLayout
        val guestNameLabel: TextView
        val transferButton: TextView
        val removeButton: TextView

        init {
            rootView = view
            selectPersonArea = view.findViewById(R.id.select_person_area)
            guestNameLabel = view.findViewById(R.id.guest_name_label)
            transferButton = view.findViewById(R.id.transfer_button)
            removeButton = view.findViewById(R.id.remove_button)
        }
    }

    /**
     * Holds the views of a release card (view type 2): the same person area and name ids as the
     * normal card, plus a title and a release button.
     */
    inner class ReleaseTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View
        val titleLabel: TextView
        val selectPersonArea: FlexboxLayout
        val guestNameLabel: TextView
        val releaseButton: TextView

        init {
            rootView = view
            titleLabel = view.findViewById(R.id.title_label)
            selectPersonArea = view.findViewById(R.id.select_person_area)
            guestNameLabel = view.findViewById(R.id.guest_name_label)
            releaseButton = view.findViewById(R.id.release_button)
        }
    }

    /**
     * Holds the views of a review card (view type 1); it keeps no root view because binding this
     * card needs no context.
     */
    inner class ReviewTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val guestNameLabel: TextView
        val reviewButton: TextView

        init {
            guestNameLabel = view.findViewById(R.id.guest_name_label)
            reviewButton = view.findViewById(R.id.review_button)
        }
    }

    /**
     * Backs the count, the view type and every bind; getItem may return null for a position, and
     * each bind method and getItemViewType allow for that.
     */
    interface CompTicketDataSource {
        fun getItemCount(): Int
        fun getItem(position: Int): CompTicketListsItem?
    }

    /**
     * Each callback gets the adapter position captured when the row was bound, not the item
     * itself.
     */
    interface CompTicketActionListener {
        fun onSelectPerson(position: Int)
        fun onTransfer(position: Int)
        fun onRemove(position: Int)
        fun onReview(position: Int)
        fun onRelease(position: Int)
    }

    /**
     * Shows the assigned guest's name when a guest person id is set, otherwise the select-person
     * prompt string; missing name parts become empty, so a missing last name leaves a trailing
     * space after the first name.
     */
    private fun bindNormalHolder(holder: NormalTicketViewHolder, position: Int) {
        dataSource.getItem(position)?.let {
            if (it.data.assignToGuestPersonId != null) {
                holder.guestNameLabel.text =
                    "${it.data.assignToGuestPersonFirstName ?: ""} ${it.data.assignToGuestPersonLastName ?: ""}"
            } else {
                holder.guestNameLabel.text =
                    holder.rootView.context.getString(R.string.comp_tickets_select_person_title)
            }
            holder.selectPersonArea.setOnClickListener {
                listener.onSelectPerson(position = position)
            }
            holder.transferButton.setOnClickListener {
                listener.onTransfer(position)
            }
            holder.removeButton.setOnClickListener {
                listener.onRemove(position)
            }
        } ?: run {
            holder.guestNameLabel.text = ""
            holder.selectPersonArea.setOnClickListener(null)
            holder.transferButton.setOnClickListener(null)
            holder.removeButton.setOnClickListener(null)
        }
    }

    /**
     * Works like the normal bind but adds a title naming who transferred the ticket; with a null
     * item nothing is changed, so the holder keeps whatever it showed before.
     */
    private fun bindReleaseHolder(holder: ReleaseTicketViewHolder, position: Int) {
        dataSource.getItem(position)?.let {
            holder.titleLabel.text =
                "Ticket received from ${it.data.transferredFromUserFirstName ?: ""} ${it.data.transferredFromUserLastName ?: ""}"
            if (it.data.assignToGuestPersonId != null) {
                holder.guestNameLabel.text =
                    "${it.data.assignToGuestPersonFirstName ?: ""} ${it.data.assignToGuestPersonLastName ?: ""}"
            } else {
                holder.guestNameLabel.text =
                    holder.rootView.context.getString(R.string.comp_tickets_select_person_title)
            }
            holder.selectPersonArea.setOnClickListener {
                listener.onSelectPerson(position)
            }
            holder.releaseButton.setOnClickListener {
                listener.onRelease(position)
            }
        }
    }

    /**
     * Shows the name of the user the ticket was transferred to and wires the review button; a null
     * item leaves the holder untouched.
     */
    private fun bindReviewHolder(holder: ReviewTicketViewHolder, position: Int) {
        dataSource.getItem(position)?.let {
            holder.guestNameLabel.text="${it.data.transferredToUserFirstName?:""} ${it.data.transferredToUserLastName?:""}"
            holder.reviewButton.setOnClickListener {
                listener.onReview(position)
            }
        }
    }

    // View types: 0 = normal, 1 = review, 2 = release
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout is inflated with attachToRoot set to false because RecyclerView attaches the
        // item view itself.
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                return NormalTicketViewHolder(
                    inflater.inflate(
                        R.layout.comp_tickets_edit_tickets_card_view_normal_layout,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                return ReviewTicketViewHolder(
                    inflater.inflate(
                        R.layout.comp_tickets_edit_tickets_card_view_review_layout,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                return ReleaseTicketViewHolder(
                    inflater.inflate(
                        R.layout.comp_tickets_edit_tickets_card_view_release_layout,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any view type outside 0 to 2 throws here, so item types coming from the data
                // source must stay within that range.
                throw NullPointerException()
            }
        }
    }

    /**
     * Asks for the view type again and binds only when the holder's class matches it; on a
     * mismatch the holder is left as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                if (holder is NormalTicketViewHolder) {
                    bindNormalHolder(holder, position)
                }
            }
            1 -> {
                if (holder is ReviewTicketViewHolder) {
                    bindReviewHolder(holder, position)
                }
            }
            2 -> {
                if (holder is ReleaseTicketViewHolder) {
                    bindReleaseHolder(holder, position)
                }
            }
        }
    }

    /**
     * Delegates to the data source, so the row count reflects its current size on every call.
     */
    override fun getItemCount(): Int {
        return dataSource.getItemCount()
    }

    /**
     * A null item falls back to 0, the normal layout, whose bind then shows an empty label and
     * sets no listeners.
     */
    override fun getItemViewType(position: Int): Int {
        return dataSource.getItem(position)?.type ?: 0
    }
}
