/*
 * Shows up to three filter chips (date range, direction and type) for a compliance log history,
 * picked by contact type, and writes the user's choices into a shared LogHistoryFilterData. The
 * bind method must run first: it stores the fragment manager and the filter object in lateinit
 * fields, then calls the bind methods that show chips, build option lists and attach click
 * listeners. A tap opens a date range dialog or a list bottom sheet. The selection callback
 * changes filterData in place, updates the chip label, then calls the listener given to
 * setOnFilterChangedListener. Direction and type options carry string codes equal to the
 * DirectionFilter and TypeFilter values, and fromValue turns them back into enums.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance.history

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialogs.ListBottomSheetDialog
import app.events.LogHistoryFilterData
import app.prospect.ui.DateRangeDialogFragment
import app.util.DateUtils
import com.google.android.flexbox.FlexboxLayout
import jumpforward.feature.tortarex.R
import jumpforward.foundation.network.data.BaseModels
import tortarex.model.ContactType
import java.util.Date

class LogHistoryFilterView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Used to show every dialog and set only in bind, so a tap before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * The caller's own filter object: every selection callback mutates it in place and then passes
     * that same instance to onFilterChanged.
     */
    private lateinit var filterData: LogHistoryFilterData
    /**
     * While this is null, selections still change filterData and the labels, but no one is told.
     */
    private var onFilterChanged: ((LogHistoryFilterData) -> Unit)? = null

    /**
     * Filled by bindDirection and handed as is to the bottom sheet; the entry flagged selected
     * becomes both the chip label and the preselected row.
     */
    private var directionOptions: MutableList<BaseModels.FilterOption> = mutableListOf()
    private var typeOptions: MutableList<BaseModels.FilterOption> = mutableListOf()

    // The layout has to be inflated before the view references below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.compliance_log_filter_view, this, true)
    }

    // View references
    private val dateRangeSelection: FlexboxLayout = findViewById(R.id.date_range_selection)
    private val dateRangeLabel: TextView = findViewById(R.id.date_range_label)
    private val directionSelection: FlexboxLayout = findViewById(R.id.direction_selection)
    private val directionLabel: TextView = findViewById(R.id.direction_label)
    private val typesSelection: FlexboxLayout = findViewById(R.id.types_selection)
    private val typesLabel: TextView = findViewById(R.id.types_label)

    private fun bindDateRange() {
        dateRangeSelection.visibility = View.VISIBLE
        // Shows the stored date strings as they are, so after a pick it shows whatever
        // DateUtils.formatUsDate produced.
        dateRangeLabel.text = context.getString(
            R.string.date_range_format,
            filterData.dateRange.startDate,
            filterData.dateRange.endDate
        )
        dateRangeLabel.setAutoSizeTextTypeUniformWithConfiguration(
            11,
            14,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )
        dateRangeSelection.setOnClickListener { onDateRangeClicked(it) }
        dateRangeLabel.setAutoSizeTextTypeUniformWithConfiguration(
            10,
            14,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    private fun onDateRangeClicked(view: View) {
        // The dialog opens on the current range, read back as date-times from the stored strings.
        val dialog = DateRangeDialogFragment.newInstance(
            filterData.dateRange.getStartDateTime(),
            filterData.dateRange.getEndDateTime()
        ).apply {
            // Both dates are stored before the label is redrawn and the listener is called, so the
            // listener always sees the complete new range.
            setOnDateRangeSelectedListener { startDate: Date, endDate: Date ->
                filterData.dateRange.startDate = DateUtils.formatUsDate(startDate)
                filterData.dateRange.endDate = DateUtils.formatUsDate(endDate)
                dateRangeLabel.text = this@LogHistoryFilterView.context.getString(
                    R.string.date_range_format,
                    filterData.dateRange.startDate,
                    filterData.dateRange.endDate
                )
                onFilterChanged?.invoke(filterData)
            }
        }
        dialog.show(fragmentManager, "DateRangeSelectionSheetFragment")
    }

    private fun bindDirection() {
        directionSelection.visibility = View.VISIBLE
        // Each option is flagged by comparing its code with the current direction's value; for
        // example Outbound has value "1", so only the second option is selected and "Outbound"
        // becomes the label.
        directionOptions.add(
            BaseModels.FilterOption().apply {
                label = "In & Out"
                value = "0"
                selected = "0" == filterData.direction.value
            }
        )
        directionOptions.add(
            BaseModels.FilterOption().apply {
                label = "Outbound"
                value = "1"
                selected = "1" == filterData.direction.value
            }
        )
        directionOptions.add(
            BaseModels.FilterOption().apply {
                label = "Inbound"
                value = "2"
                selected = "2" == filterData.direction.value
            }
        )

        directionSelection.setOnClickListener { onDirectionClicked(it) }
        directionLabel.text = directionOptions.firstOrNull { it.selected }?.label
        // The label text auto-sizes between 10 and 14 dp in 1 dp steps so that longer labels such
        // as "In & Out" fit the chip.
        directionLabel.setAutoSizeTextTypeUniformWithConfiguration(
            10,
            14,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    private fun onDirectionClicked(view: View) {
        // The preselected row is whichever option was flagged selected when the chip was bound.
        val dialog = ListBottomSheetDialog.newInstance()
            .setItems(directionOptions)
            .setSelectedItem(directionOptions.firstOrNull { it.selected })
            .setListener { onDirectionSelected(it) }
        dialog.show(fragmentManager, "DirectionDialogFragment")
    }

    private fun onDirectionSelected(option: BaseModels.FilterOption) {
        // Turns the option's code back into an enum: "2" gives Inbound, and an unknown code falls
        // back to All.
        filterData.direction = DirectionFilter.fromValue(option.value)
        directionLabel.text = option.label
        onFilterChanged?.invoke(filterData)
    }

    /**
     * Uses the same pattern as bindDirection, with four codes matching the TypeFilter values "0"
     * to "3".
     */
    private fun bindTypes() {
        typesSelection.visibility = View.VISIBLE
        typeOptions.add(
            BaseModels.FilterOption().apply {
                label = "Official & Unofficial"
                value = "0"
                selected = "0" == filterData.type.value
            }
        )
        typeOptions.add(
            BaseModels.FilterOption().apply {
                label = "Official"
                value = "1"
                selected = "1" == filterData.type.value
            }
        )
        typeOptions.add(
            BaseModels.FilterOption().apply {
                label = "Unofficial"
                value = "2"
                selected = "2" == filterData.type.value
            }
        )
        typeOptions.add(
            BaseModels.FilterOption().apply {
                label = "Violation"
                value = "3"
                selected = "3" == filterData.type.value
            }
        )

        typesSelection.setOnClickListener { onTypesClicked(it) }
        // The chip starts on the label of the option whose code equals filterData.type's value,
        // for example "Violation" for "3".
        typesLabel.text = typeOptions.firstOrNull { it.selected }?.label
        typesLabel.setAutoSizeTextTypeUniformWithConfiguration(
            10,
            14,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    private fun onTypesClicked(view: View) {
        val dialog = ListBottomSheetDialog.newInstance()
            .setItems(typeOptions)
            .setSelectedItem(typeOptions.firstOrNull { it.selected })
            .setListener { onTypeSelected(it) }
        dialog.show(fragmentManager, "TypesDialogFragment")
    }

    private fun onTypeSelected(option: BaseModels.FilterOption) {
        // "3" gives Violation, and any code with no match falls back to OfficialUnofficial.
        filterData.type = TypeFilter.fromValue(option.value)
        typesLabel.text = option.label
        onFilterChanged?.invoke(filterData)
    }

    /**
     * Entry point that has to be called before any chip can be tapped, because it sets both
     * lateinit fields.
     */
    fun bind(
        fragmentManager: FragmentManager,
        filterData: LogHistoryFilterData,
        contactType: ContactType?
    ) {
        this.fragmentManager = fragmentManager
        this.filterData = filterData
        // The view is made visible first and is hidden again only in the else branch.
        this.visibility = View.VISIBLE
        // CALL binds all three chips, EMAIL binds date and direction, and Text binds only the
        // date; null or any other contact type hides the whole view.
        when (contactType) {
            ContactType.CALL -> {
                bindDateRange()
                bindDirection()
                bindTypes()
            }

            ContactType.EMAIL -> {
                bindDateRange()
                bindDirection()
            }

            ContactType.Text -> {
                bindDateRange()
            }

            else -> {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Replaces any earlier listener, so only the last one set gets called.
     */
    fun setOnFilterChangedListener(listener: (LogHistoryFilterData) -> Unit) {
        onFilterChanged = listener
    }
}
