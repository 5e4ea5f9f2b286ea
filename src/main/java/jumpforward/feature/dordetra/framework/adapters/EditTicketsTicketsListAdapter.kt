/*
 * Feeds a RecyclerView of ticket cards from a DataSource, choosing one of three card layouts per
 * row from each item's type and forwarding card taps to an EditTicketActionListener with the row
 * position. RecyclerView asks getItemViewType for a row, creates a holder for that type in
 * onCreateViewHolder, then onBindViewHolder reads the row's item again and sends it to the bind
 * method for that type. The data source is queried on every count, type and bind call and the
 * adapter keeps no copy, so its answers must stay consistent between those calls.
 */
package jumpforward.feature.dordetra.framework.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CompTicketListsItem

class EditTicketsTicketsListAdapter(
    private val dataSource: DataSource,
    private val listener: EditTicketActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies rows on demand; ticketDataAt may return null, which getItemViewType maps to type 0
     * and each bind method skips, leaving the card's views as they were.
     */
    interface DataSource {
        fun ticketCount(): Int
        fun ticketDataAt(position: Int): CompTicketListsItem?
    }

    /**
     * Each callback receives the adapter position captured when the card was bound.
     */
    interface EditTicketActionListener {
        fun selectPersonClicked(position: Int)
        fun transferButtonClicked(position: Int)
        fun removeButtonClicked(position: Int)
        fun reviewButtonClicked(position: Int)
        fun releaseButtonClicked(position: Int)
    }

    /**
     * The view is kept as a property so binding can reach its context for string resources.
     */
    inner class NormalCardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val selectPerson: FlexboxLayout = view.findViewById(R.id.select_person_area)
        val guestNameLabel: TextView = view.findViewById(R.id.guest_name_label)
        val transferButton: TextView = view.findViewById(R.id.transfer_button)
        val removeButton: TextView = view.findViewById(R.id.remove_button)
    }

    inner class ReviewCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val guestNameLabel: TextView = view.findViewById(R.id.guest_name_label)
        val reviewButton: TextView = view.findViewById(R.id.review_button)
    }

    inner class ReleaseCardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title_label)
        val selectPerson: FlexboxLayout = view.findViewById(R.id.select_person_area)
        val guestNameLabel: TextView = view.findViewById(R.id.guest_name_label)
        val releaseButton: TextView = view.findViewById(R.id.release_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View types: 0 = normal, 1 = review, 2 = release
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            0 -> {
                NormalCardViewHolder(
                    inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_normal_layout, parent, false)
                )
            }
            1 -> {
                ReviewCardViewHolder(
                    inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_review_layout, parent, false)
                )
            }
            2 -> {
                ReleaseCardViewHolder(
                    inflater.inflate(R.layout.comp_tickets_edit_tickets_card_view_release_layout, parent, false)
                )
            }
            else -> null
        }

        // Any viewType other than 0, 1 or 2 leaves holder null, so this throws a
        // NullPointerException; item types from the data source must stay within that range.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        // The type is recomputed from the data source rather than taken from the holder, so if the
        // two disagree the is-checks fail and the card is left unbound.
        when (type) {
            0 -> {
                if (holder is NormalCardViewHolder) {
                    bindNormalCardViewHolder(holder, position)
                }
            }
            1 -> {
                if (holder is ReviewCardViewHolder) {
                    bindReviewCardViewHolder(holder, position)
                }
            }
            2 -> {
                if (holder is ReleaseCardViewHolder) {
                    bindReleaseCardViewHolder(holder, position)
                }
            }
        }
    }

    override fun getItemCount(): Int = dataSource.ticketCount()

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the normal card, while a present item's type is returned
        // unchecked, so a value outside 0 to 2 reaches the !! in onCreateViewHolder.
        val itemData = dataSource.ticketDataAt(position) ?: return 0
        return itemData.type
    }

    private fun bindNormalCardViewHolder(holder: NormalCardViewHolder, position: Int) {
        val itemData = dataSource.ticketDataAt(position)

        itemData?.let {
            // Guest name
            if (it.data.assignToGuestPersonId != null) {
                val first = it.data.assignToGuestPersonFirstName
                val last = it.data.assignToGuestPersonLastName

                // Missing name parts become empty strings, so a guest with first name "A" and no
                // last name shows "A " and one with neither shows a single space.
                holder.guestNameLabel.text = "${first?:""} ${last?:""}"
            }
            else {
                // With no assigned guest id the card prompts for a person, even if name fields are
                // set.
                holder.guestNameLabel.text = holder.view.context.getString(R.string.comp_tickets_select_person_title)
            }

            // Listeners are replaced on every bind, so a recycled holder reports only its newest
            // position.
            holder.selectPerson.setOnClickListener {
                listener.selectPersonClicked(position)
            }

            holder.transferButton.setOnClickListener {
                listener.transferButtonClicked(position)
            }

            holder.removeButton.setOnClickListener {
                listener.removeButtonClicked(position)
            }

        }
    }

    private fun bindReviewCardViewHolder(holder: ReviewCardViewHolder, position: Int) {
        val itemData = dataSource.ticketDataAt(position)

        itemData?.let {
            // Guest name
            val first = it.data.transferredToUserFirstName
            val last = it.data.transferredToUserLastName

            // Shows the user the ticket was transferred to rather than an assigned guest; this
            // card has no person picker.
            holder.guestNameLabel.text = "${first?:""} ${last?:""}"

            holder.reviewButton.setOnClickListener {
                listener.reviewButtonClicked(position)
            }

        }
    }

    private fun bindReleaseCardViewHolder(holder: ReleaseCardViewHolder, position: Int) {
        val itemData = dataSource.ticketDataAt(position)

        itemData?.let {
            val first = it.data.transferredFromUserFirstName
            val last = it.data.transferredFromUserLastName
            // The title is built in code from a fixed English phrase plus the sender's name parts,
            // each null part shown as empty.
            holder.title.text = "Ticket received from ${first?:""} ${last?:""}"

            // Guest name
            if (it.data.assignToGuestPersonId != null) {
                val first2 = it.data.assignToGuestPersonFirstName
                val last2 = it.data.assignToGuestPersonLastName

                holder.guestNameLabel.text = "${first2?:""} ${last2?:""}"
            }
            else {
                holder.guestNameLabel.text = holder.view.context.getString(R.string.comp_tickets_select_person_title)
            }

            // Same assignment rule and listener wiring as the normal card, with release replacing
            // transfer and remove.
            holder.selectPerson.setOnClickListener {
                listener.selectPersonClicked(position)
            }

            holder.releaseButton.setOnClickListener {
                listener.releaseButtonClicked(position)
            }

        }
    }
}
