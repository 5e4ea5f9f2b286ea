/*
 * Shows the filter fields for one board in two collapsible lists and sends the edited values back
 * through FilterViewModel. onCreate builds the view model first, then bindViews registers
 * observers on it and asks for the board's filter detail. Each fieldItems emission is split
 * between the fixed ("prospects") adapter and the custom adapter. Each row's view is picked from
 * the item's FilterType, and its edit callback writes into that FieldItem's JsonValue. Apply
 * serializes the items of both adapters and posts them with the board id, and on success the
 * activity returns RESULT_OK and finishes.
 */
package jumpforward.feature.ixlevex.views

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate

import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.ixlevex.remote.FilterRemoteSource
import app.solrerio.FilterViewModel
import app.solrerio.FilterViewModelFactory
import adapter.HeaderFooterRecyclerAdapter
import ixlevex.repository.FilterRepository

import com.google.gson.Gson
import com.google.gson.JsonParser

import jumpforward.feature.ixlevex.R
import jumpforward.feature.ixlevex.domain.models.FieldItem
import jumpforward.feature.ixlevex.domain.models.FilterItemData
import jumpforward.feature.ixlevex.domain.models.FilterType
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.filter.DateRangeFilterView
import jumpforward.foundation.resources.widget.filter.DoubleSelectFilterView
import jumpforward.foundation.resources.widget.filter.MailingFilterView
import jumpforward.foundation.resources.widget.filter.MultiSelectFilterView
import jumpforward.foundation.resources.widget.filter.OperatorDateFilterView
import jumpforward.foundation.resources.widget.filter.OperatorFilterView
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView
import jumpforward.foundation.resources.widget.filter.SwitchFilterView
import jumpforward.foundation.resources.widget.filter.TextBoxFilterView

class IxleVexFilterActivity : JFBaseActivity() {

    /**
     * getLongExtra yields -1 when the extra is absent, and a null intent also falls back to -1. A
     * value of -1 stops bindViews from issuing the first filter load.
     */
    private val boardIdLazy = lazy {
        intent?.getLongExtra("CurrentBoardID", -1)
            ?: -1
    }

    private val boardId: Long
        get() = boardIdLazy.value

    // null when no saved filter id was passed in
    private val filterIdLazy = lazy {
        // -1 marks "no saved filter" and is turned into null by takeIf, so fetchFilterDetail
        // receives null rather than -1.
        intent?.getLongExtra(FILTER_ID_EXTRA, -1)
            ?.takeIf { it != -1L }
    }

    private val savedFilterId: Long?
        get() = filterIdLazy.value

    /**
     * Both adapters come from the same factory but are separate instances, so each list keeps its
     * own items. Each is created on first access.
     */
    private val prospectsAdapterLazy = lazy { createFilterAdapter() }
    private val prospectsAdapter: HeaderFooterRecyclerAdapter<FieldItem>
        get() = prospectsAdapterLazy.value

    private val customAdapterLazy = lazy { createFilterAdapter() }
    private val customAdapter: HeaderFooterRecyclerAdapter<FieldItem>
        get() = customAdapterLazy.value

    private lateinit var clearFilter: TextView
    private lateinit var applyFilter: TextView
    private lateinit var progressBar: ProgressBarCircularIndeterminate
    private lateinit var filtersContainer: LinearLayout
    private lateinit var actionButtons: LinearLayout
    private lateinit var filterProspects: LinearLayout
    private lateinit var filterCustom: LinearLayout
    private lateinit var filterProspectsList: RecyclerView
    private lateinit var filterCustomList: RecyclerView
    private lateinit var filterProspectsArrow: ActiveIconView
    private lateinit var filterCustomArrow: ActiveIconView
    private lateinit var savedFilters: SingleSelectFilterView

    /**
     * Stays null until initViewModel runs. Every use goes through ?., so observers and requests
     * made before then silently do nothing.
     */
    private var viewModel: FilterViewModel? = null

    private fun initViewModel() {
        val remoteSource = FilterRemoteSource(
            context = this,
            apiHelper = ApiHelper()
        )
        val repository = FilterRepository(remoteSource)

        val factory = FilterViewModelFactory(repository)

        // A ViewModelProvider scoped to this activity returns the existing FilterViewModel when
        // one is already stored for it, and the factory is only used to create a new one.
        viewModel = ViewModelProvider(this, factory)[FilterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruiting_board_filter)
        setupEdgeToEdge(R.id.main_layout)
        title = getString(R.string.recruiting_board_filter_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run before bindViews, which attaches observers to viewModel and may request a
        // filter load.
        initViewModel()
        bindViews()
        setClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish()
        }
        // Returns true for every item, so no menu selection reaches the superclass handler.
        return true
    }

    private fun submitFilters() {
        // The dialog is dismissed only on a successful result below. Otherwise it stays up for its
        // timed duration.
        val progressDialog = ProgressDialogs.Factory.showTimed(
            this,
            getString(R.string.filter_applying),
            duration = ProgressDialogs.Factory.Duration.LENGTH_LONG
        )
        // Keys are 1-based positions across both lists, prospects first. For example, two prospect
        // items and one custom item give keys 1, 2 and 3. Each entry is a copy with FieldOptions
        // nulled, so the options are not sent and the adapters' own items keep theirs.
        val filterItems = (
                prospectsAdapter.getItems()
                        + customAdapter.getItems()
                ).mapIndexed { index, fieldItem ->
            (index + 1) to fieldItem.copy(FieldOptions = null)
        }.toMap()

        // Gson writes the Int-keyed map as a JSON object whose keys are strings ("1", "2", …).
        // Parsing that text again yields the JsonObject that applyFilters takes.
        val filterJson = JsonParser.parseString(Gson().toJson(filterItems)).asJsonObject

        // The result pair is destructured as (success, message). On failure an alert appears only
        // when the message is not blank. Each Apply press registers another observer on whatever
        // LiveData applyFilters returns.
        viewModel?.applyFilters(boardId, filterJson!!)
            ?.observe(this) { (success, message) ->
                if (success) {
                    progressDialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                } else if (message.isNotBlank()) {
                    AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
    }

    // region UI: recycler + click handlers

    private fun bindViews() {
        clearFilter = findViewById(R.id.clear_filter)
        applyFilter = findViewById(R.id.apply_filter)
        progressBar = findViewById(R.id.progress_bar)
        filtersContainer = findViewById(R.id.filters_container)
        actionButtons = findViewById(R.id.action_buttons)
        filterCustom = findViewById(R.id.filter_custom)
        filterProspects = findViewById(R.id.filter_prospects)
        filterProspectsList = findViewById(R.id.filter_prospects_list)
        filterCustomList = findViewById(R.id.filter_custom_list)
        filterProspectsArrow = findViewById(R.id.filter_prospects_arrow)
        filterCustomArrow = findViewById(R.id.filter_custom_arrow)
        savedFilters = findViewById(R.id.saved_filters)

        // The spinner stays visible until fieldItems emits. loadFilter shows it again for each new
        // load.
        progressBar.visibility = View.VISIBLE

        viewModel?.getFilterItems()?.observe(this) { items ->
            populateSavedFilters(items.orEmpty())
        }

        // Items with IsFixed go to prospects, and items that are neither fixed nor IsShow land in
        // neither adapter. Because submitFilters reads only the adapters, those hidden items are
        // never submitted.
        viewModel?.fieldItems?.observe(this) { itemss ->
            progressBar.visibility = View.GONE
            filtersContainer.visibility = View.VISIBLE
            actionButtons.visibility = View.VISIBLE

            prospectsAdapter.setItems(itemss!!.filter { it.IsFixed })
            customAdapter.setItems(itemss.filter { !it.IsFixed && it.IsShow })
            // The custom section is shown only when at least one non-fixed visible item exists.
            filterCustom.visibility = if (customAdapter.getItems().isEmpty()) View.GONE else View.VISIBLE
        }

        filterProspects.setOnClickListener(::onProspectsToggle)
        filterCustom.setOnClickListener(::onCustomToggle)

        filterProspectsList.adapter = prospectsAdapter
        filterCustomList.adapter = customAdapter
        // This runs before any fieldItems emission has been handled here, so the custom section
        // starts hidden if the adapter begins empty.
        filterCustom.visibility = if (customAdapter.getItems().isEmpty()) View.GONE else View.VISIBLE

        // The first load uses savedFilterId, which may be null, with DEFAULT_REQUEST_CODE.
        if (boardId != -1L) {
            loadFilter(savedFilterId, DEFAULT_REQUEST_CODE)
        }
    }

    private fun populateSavedFilters(items: List<FilterItemData>) {
        // A "Select" placeholder marked selected is put in front, so list entries sit one position
        // after their FilterItemData.
        val displayItems: List<Pair<String, Boolean>> = buildList {
            add("Select" to true)
            items.forEach { add(it.FilterName to false) }
        }

        // The dropdown is hidden when the board has no saved filters.
        savedFilters.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        savedFilters.applyEntries(displayItems) { entries ->
            // the first entry is the "Select" placeholder
            val selectedIndex = entries.indexOfFirst { it.second } - 1
            val itemId = items.getOrNull(selectedIndex)?.FilterId
            if (itemId == null) {
                loadFilter(savedFilterId, DEFAULT_REQUEST_CODE)
            } else {
                loadFilter(itemId, SAVED_FILTER_REQUEST_CODE)
            }
        }
    }

    /**
     * The spinner shown here is hidden again by the fieldItems observer when the detail arrives.
     */
    fun loadFilter(id: Long?, requestCode: Int) {
        progressBar.visibility = View.VISIBLE
        viewModel?.fetchFilterDetail(boardId, id, requestCode)
    }

    /**
     * FieldTypes with no case here fall back to filter_item_empty, which the bindAction else
     * branch fills with just the label. Each typed view's callback stores its submitValue in
     * item.JsonValue, changing the same FieldItem objects that submitFilters later copies.
     */
    private fun createFilterAdapter() = HeaderFooterRecyclerAdapter<FieldItem>(
        emptyList(),
        bindView = { item ->
            when (FilterType.fromValue(item.FieldType)) {
                FilterType.MultiSelect,
                FilterType.GradYear,
                FilterType.AreaCodes -> R.layout.filter_item_multi_select

                FilterType.SingleSelect -> R.layout.filter_item_single_select
                FilterType.HeightOrMonth -> R.layout.filter_item_double_select
                FilterType.NumberRangeWithCondition,
                FilterType.Operator -> R.layout.filter_item_operator_number

                FilterType.TextBoxWithCondition -> R.layout.filter_item_operator_text
                FilterType.DateRange -> R.layout.filter_item_date_range
                FilterType.DateTimeRangeWithCondition -> R.layout.filter_item_operator_date_time
                FilterType.DateRangeWithCondition,
                FilterType.SingleDateCondition -> R.layout.filter_item_operator_date

                FilterType.TimeRangeWithCondition -> R.layout.filter_item_operator_time
                FilterType.Switch -> R.layout.filter_item_switch
                FilterType.TextBox -> R.layout.filter_item_text_box
                FilterType.Mailing -> R.layout.filter_item_mailing
                else -> R.layout.filter_item_empty
            }
        },
        bindAction = { view, item, position ->
            when (view) {
                is MultiSelectFilterView -> view.configure(
                    item.FieldName,
                    item.getDisplayEntries(),
                    item.getValueEntries()
                ) { item.JsonValue = view.submitValue }

                is SingleSelectFilterView -> view.configure(
                    item.FieldName,
                    item.getDisplayEntries(),
                    item.getValueEntries()
                ) { item.JsonValue = "\"${view.submitValue}\"" }

                is DoubleSelectFilterView -> view.setLabelAndEntries(
                    item.FieldName,
                    item.getMultiDisplayEntries(),
                    item.getMultiValueEntries()
                ) { item.JsonValue = view.submitValue }

                is OperatorFilterView -> view.setEntries(
                    item.FieldName,
                    item.getMultiDisplayEntries(),
                    item.getMultiValueEntries(),
                    item.getDisplayContent()
                ) { item.JsonValue = view.submitValue }

                is DateRangeFilterView -> view.configure(
                    item.FieldName,
                    item.getDateRange()
                ) { item.JsonValue = view.submitValue }

                is OperatorDateFilterView -> view.bind(
                    item.FieldName,
                    item.getDateConditions()
                ) { item.JsonValue = view.submitValue }

                is SwitchFilterView -> view.bindFilter(
                    item.FieldName, item.isChecked()
                ) { item.JsonValue = view.submitValue }

                is MailingFilterView -> view.setLabelAndValue(
                    item.FieldName,
                    item.getMultiEntries(),
                ) {
                    item.JsonValue = view.submitValue
                    // Marks the item fixed, so any later IsFixed split of a list holding this same
                    // object puts it in the prospects adapter.
                    item.IsFixed = true
                }

                is TextBoxFilterView -> view.bindFilter(
                    item.FieldName,
                    item.getText()
                ) { item.JsonValue = view.submitValue }

                else -> {
                    // The safe call leaves the row untouched when its layout has no
                    // edit_item_label view.
                    view.findViewById<TextView>(R.id.edit_item_label)?.apply {
                        text = item.FieldName
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    )

    private fun setClickListeners() {
        clearFilter.setOnClickListener(::onClearClicked)
        applyFilter.setOnClickListener(::onApplyClicked)
    }

    private fun onApplyClicked(view: View) {
        submitFilters()
    }

    private fun onClearClicked(view: View) {
        clearAllFilters()
    }

    private fun clearAllFilters() {
        // The dropdown goes back to no selection, and the field values are reset in the view
        // model. The adapters are refilled only if fieldItems emits again.
        savedFilters.clearSelection()
        viewModel?.resetFieldItems()
    }

    private fun onProspectsToggle(view: View) {
        // Flips the list between VISIBLE and GONE. The arrow points up while the list is expanded
        // and down while it is collapsed.
        val isVisible = filterProspectsList.visibility == View.VISIBLE
        val showList = isVisible.not()
        filterProspectsArrow.setIcon(if (showList) R.string.ic_angle_up_bold else R.string.ic_angle_down_bold)
        filterProspectsList.visibility = if (showList) View.VISIBLE else View.GONE
    }

    private fun onCustomToggle(view: View) {
        // Same toggle as the prospects section, applied to the custom list and its arrow.
        val isVisible = filterCustomList.visibility == View.VISIBLE
        val showList = isVisible.not()
        filterCustomArrow.setIcon(if (showList) R.string.ic_angle_up_bold else R.string.ic_angle_down_bold)
        filterCustomList.visibility = if (showList) View.VISIBLE else View.GONE
    }

    // endregion

    // region Helper

    private fun FieldItem.withJsonValue(jsonValue: String): FieldItem = apply {
        this.JsonValue = jsonValue
    }

    // endregion

    companion object {
        const val FILTER_ID_EXTRA = "CurrentFilterID"

        /**
         * These are passed to fetchFilterDetail to tell a user-picked saved filter (33) apart from
         * the default load (34).
         */
        const val SAVED_FILTER_REQUEST_CODE = 33
        const val DEFAULT_REQUEST_CODE = 34
    }
}
