/*
 * Groups five filter fields under one label: a single-select for sports and four multi-selects.
 * setValue takes a list of entry lists and sends each one, by its position, to a field, which it
 * binds with a fixed caption. The label is read from the FilterView styleable attribute during
 * construction. Outside code drives the view through the ResultListSource members: setValue,
 * editItemLabel and submitValue.
 */
package jumpforward.foundation.resources.widget.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import jumpforward.foundation.resources.R
import data.model.ResultListSource
import model.bindEntries

class SportEventFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ResultListSource<String> {

    /**
     * These lookups are lazy so they run after the init block has inflated the layout; a missing
     * id leaves a field null, and its binding is then skipped.
     */
    private val labelView: TextView? by lazy { findViewById(R.id.edit_item_label) }
    private val editItemSports: SingleSelectFilterView? by lazy { findViewById(R.id.edit_item_sports) }
    private val editItemEvents: MultiSelectFilterView? by lazy { findViewById(R.id.edit_item_events) }
    private val editItemTickets: MultiSelectFilterView? by lazy { findViewById(R.id.edit_item_tickets) }
    private val editItemStatus: MultiSelectFilterView? by lazy { findViewById(R.id.edit_item_status) }
    private val editItemIsOfficialVisit: MultiSelectFilterView? by lazy { findViewById(R.id.edit_item_is_official_visit) }

    init {
        inflate(context, R.layout.filter_view_sport_event, this)
        // The label is read against FilterView and the typed array is recycled right after; an
        // absent label is shown as an empty string.
        val styled = context.obtainStyledAttributes(
            attrs,
            R.styleable.FilterView
        )
        showText(styled.getString(R.styleable.FilterView_label) ?: "")
        styled.recycle()
    }

    // One entry list per field, in order: sports, events, tickets, status, official visit.
    override fun setValue(value: List<List<Triple<String, String, Boolean>>>) {
        // Position picks the field: index 0 goes to sports and index 4 to official visit. Lists
        // past index 4 are ignored, and a shorter outer list leaves the remaining fields as they
        // were. For example, two lists bind only sports and events.
        value.forEachIndexed { index, list ->
            with (list) {
                when (index) {
                    0 -> {
                        editItemSports?.bindEntries("Sport(s)", this)
                    }
                    1 -> {
                        editItemEvents?.bindEntries("Event(s)", this)
                    }
                    2 -> {
                        editItemTickets?.bindEntries("Ticket(s)", this)
                    }
                    3 -> {
                        editItemStatus?.bindEntries("Status", this)
                    }
                    4 -> {
                        editItemIsOfficialVisit?.bindEntries("Is Official Visit", this)
                    }
                }
            }
        }
    }

    override fun observe(listener: (List<List<Triple<String, String, Boolean>>>) -> Unit) {
        TODO("Not yet implemented")
    }

    override val editItemLabel: TextView? get() = labelView

    /**
     * This view always reports an empty submit value.
     */
    override val submitValue: String get() = ""
}
