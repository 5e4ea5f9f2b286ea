/*
 * Shows a RecyclerView list of club headers, profile-field rows and questionnaire rows, all read
 * by position from a DataSource. getItemViewType maps each entry's ProfileFieldType to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to
 * a bind method that reads the same position again. Taps go to ValueListener for field rows and to
 * PreferStatusListener for header icons and questionnaire buttons. All field rows share one
 * highlight job and row, so only one tap flash is pending at a time.
 */
package app.preference.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.list.ValueListener
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.R.id as TortaRexRid
import jumpforward.foundation.resources.widget.ActiveIconView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

class ClubListAdapter(
    private val dataSource: DataSource,
    private val listener: ValueListener,
    private val actionListener: PreferStatusListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Pending coroutine that turns the last tapped row white again 200 ms after the tap; it stays
     * null until the first tap that flashes a row.
     */
    private var highlightJob: Job? = null
    /**
     * Row whose pressed background is currently shown, so a tap on another row can clear it at
     * once.
     */
    private var highlightRow: View? = null

    /**
     * getClub may return null for a position; such a position gets NO_VIEW_TYPE, and every bind
     * method then does nothing.
     */
    interface DataSource {
        fun getCount(): Int
        val isEditable: Boolean
        fun getClub(position: Int): RecruitFieldDisplayData?
    }

    /**
     * Child views are looked up once, when the holder is created, and reused for each entry bound
     * to it.
     */
    private class HeaderViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val clubName: TextView = row.findViewById(TortaRexRid.club_name)
        val favouriteIcon: ActiveIconView = row.findViewById(TortaRexRid.favourite_club)
        val editIcon: ActiveIconView = row.findViewById(TortaRexRid.edit_club)
    }

    private class ProfileItemViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val prefStatus: ActiveIconView = row.findViewById(TortaRexRid.prefer_status)
        val fieldName: TextView = row.findViewById(TortaRexRid.field_name)
        val fieldValue: TextView = row.findViewById(TortaRexRid.field_value)
        val fieldTypeIcon: ActiveIconView = row.findViewById(TortaRexRid.field_type_icon)
    }

    private class QuestionnaireViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val deleteButton: TextView = row.findViewById(TortaRexRid.delete_button)
        val acceptButton: TextView = row.findViewById(TortaRexRid.accept_button)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun bindHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val clubData = dataSource.getClub(position)
        clubData?.let { club ->
            if (holder is HeaderViewHolder) {
                holder.clubName.text = club.label

                val clubEnable = club.enable
                // Holders are recycled, so both branches set the icon colours, alphas, edit
                // visibility and the favourite listener again, and a disabled club drops the
                // listeners left by an earlier enabled one.
                if (clubEnable) {
                    if (club.prefer) holder.favouriteIcon.setIcon(R.string.ic_star)
                    else holder.favouriteIcon.setIcon(R.string.ic_star_o)
                    holder.favouriteIcon.setColor(R.color.JFHintBlue)
                    holder.editIcon.setColor(R.color.JFHintBlue)
                    holder.editIcon.visibility = if (dataSource.isEditable) View.VISIBLE else View.GONE
                    holder.favouriteIcon.alpha = 1f
                    holder.editIcon.alpha = 1f

                    holder.favouriteIcon.setOnClickListener {
                        // The club captured here is the one bound at bind time: a tap on an
                        // already preferred star clears the status with null, and any other tap
                        // reports this club's id as the new preferred one.
                        if (club.prefer) {
                            actionListener.setPreferStatus(null)
                        } else {
                            actionListener.onPreferStatusChanged(club.id)
                        }
                    }
                    if (dataSource.isEditable) {
                        holder.editIcon.setOnClickListener {
                            actionListener.setPreferStatus(club.id)
                        }
                    }
                } else {
                    holder.favouriteIcon.setIcon(R.string.ic_star_o)
                    holder.favouriteIcon.setColor(R.color.optionGray)
                    holder.editIcon.setColor(R.color.optionGray)
                    holder.editIcon.visibility = if (dataSource.isEditable) View.VISIBLE else View.GONE
                    holder.favouriteIcon.setOnClickListener(null)
                    holder.editIcon.setOnClickListener(null)
                    // Disabled clubs show dimmed icons at 0.3 alpha and no click listeners, so
                    // taps on them do nothing.
                    holder.favouriteIcon.alpha = 0.3f
                    holder.editIcon.alpha = 0.3f
                }
            }
        }
    }

    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val club = dataSource.getClub(position)
        club?.let { fieldData ->
            if (holder is ProfileItemViewHolder) {
                val row = holder.itemView
                val prefStatus = holder.prefStatus
                prefStatus.visibility = if (fieldData.prefer) View.VISIBLE else View.GONE

                holder.fieldName.text = fieldData.label
                holder.fieldValue.text = fieldData.value
                // The type icon shows only for non-Text fields with a value; a Text field, or a
                // field whose value is null or "", keeps it hidden.
                val isEmpty = fieldData.value.isNullOrEmpty()
                holder.fieldTypeIcon.visibility =
                    if (fieldData.type != ProfileFieldType.Text && !isEmpty) View.VISIBLE else View.GONE
                // The icon is set only when iconRes returns a resource for this type.
                ProfileFieldType.iconRes(fieldData.type)?.let { iconRes ->
                    holder.fieldTypeIcon.setIcon(iconRes)
                }

                // Only non-Text rows with a value flash the pressed background, but every tap on
                // the row reaches listener.onValue.
                row.setOnClickListener {
                    if (fieldData.type != ProfileFieldType.Text && !fieldData.value.isNullOrEmpty()) {
                        row.setBackgroundResource(R.drawable.profile_list_item_pressed_background)
                        // The job is shared by every row, so a tap cancels any reset still waiting
                        // and resets that row itself before it starts a new one.
                        highlightJob?.cancel()
                        // When the same row is tapped again it is skipped here, because it is
                        // about to be set pressed anyway.
                        if (highlightRow !== row) highlightRow?.setBackgroundResource(R.color.white)
                        highlightRow = row
                        // The reset runs on the main dispatcher because it changes a view. For
                        // example, if row A is tapped and row B 100 ms later, A turns white at B's
                        // tap and B turns white 200 ms after its own tap.
                        highlightJob = CoroutineScope(Dispatchers.Main).launch {
                            delay(200)
                            row.setBackgroundResource(R.color.white)
                        }
                    }

                    listener.onValue(fieldData)
                }
            }
        }
    }

    /**
     * The entry only gates the binding: a null entry leaves the buttons without listeners, and
     * otherwise delete calls showEmptyState and accept calls refresh.
     */
    private fun bindQuestionnaire(holder: RecyclerView.ViewHolder, position: Int) {
        val club = dataSource.getClub(position)
        club?.let {
            if (holder is QuestionnaireViewHolder) {
                holder.deleteButton.setOnClickListener {
                    actionListener.showEmptyState()
                }
                holder.acceptButton.setOnClickListener {
                    actionListener.refresh()
                }
            }
        }
    }

    /**
     * The parameter is the parent ViewGroup. Inflating with attachToRoot false takes its layout
     * params but leaves it to RecyclerView to add the row.
     */
    private fun createHeaderViewHolder(holder: ViewGroup): RecyclerView.ViewHolder {
        val row =
            LayoutInflater.from(holder.context).inflate(R.layout.club_header, holder, false)
        return HeaderViewHolder(row)
    }

    private fun createItemViewHolder(holder: ViewGroup): RecyclerView.ViewHolder {
        val row =
            LayoutInflater.from(holder.context).inflate(R.layout.profile_list_item, holder, false)
        return ProfileItemViewHolder(row)
    }

    private fun createQuestionnaireViewHolder(holder: ViewGroup): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(holder.context).inflate(R.layout.club_questionnaire_view, holder, false)
        return QuestionnaireViewHolder(row)
    }

    private fun isEmpty(): Boolean {
        return dataSource.getCount() == 0
    }

    /**
     * Any other view type, such as NO_VIEW_TYPE, is not bound, so its club_empty layout stays as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER -> bindHeader(holder, position)
            VIEW_TYPE_ITEM -> bindItem(holder, position)
            VIEW_TYPE_QUESTIONNAIRE -> bindQuestionnaire(holder, position)
        }
    }

    /**
     * Every view type other than the three handled ones, NO_VIEW_TYPE included, gets the
     * club_empty layout.
     */
    override fun onCreateViewHolder(holder: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> createHeaderViewHolder(holder)
            VIEW_TYPE_ITEM -> createItemViewHolder(holder)
            VIEW_TYPE_QUESTIONNAIRE -> createQuestionnaireViewHolder(holder)
            else -> {
                val view = LayoutInflater.from(holder.context).inflate(R.layout.club_empty, holder, false)
                EmptyViewHolder(view)
            }
        }
    }

    /**
     * With a count of 0 the list still reports one row. Position 0 is then looked up through
     * getClub, and a null result maps to NO_VIEW_TYPE and so to the club_empty layout.
     */
    override fun getItemCount() = if (isEmpty()) 1 else dataSource.getCount()

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Header maps to 0 and Other to 2. Every other type, Text included, maps to 1.
     */
    override fun getItemViewType(position: Int): Int {
        return dataSource.getClub(position)?.let {
            when {
                it.type == ProfileFieldType.Header -> VIEW_TYPE_HEADER
                it.type == ProfileFieldType.Other -> VIEW_TYPE_QUESTIONNAIRE
                else -> VIEW_TYPE_ITEM
            }
        } ?: NO_VIEW_TYPE
    }

    /**
     * The view-type values are 0, 1 and 2, plus -1 for positions with no entry.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_QUESTIONNAIRE = 2
        const val NO_VIEW_TYPE = -1
    }
}
