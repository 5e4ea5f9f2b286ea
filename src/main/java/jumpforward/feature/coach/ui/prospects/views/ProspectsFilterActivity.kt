/*
 * Builds a prospect filter screen from server-provided categories, lets the user change it, and
 * submits it as a JSON object through the view model. onCreate creates the view model, observes
 * saved-filter options and category sections, and asks for filter data with no target. The
 * recycler adapter binds each category. The "Sport events" and "Skill evaluation" categories get
 * binders that observe dependent LiveData and insert, refresh or remove fields in the category's
 * field list. Applying flattens every field into JSON, nests it into two sections, sends it, and
 * finishes with RESULT_OK on success.
 */
package jumpforward.feature.coach.ui.prospects.views

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.coach.prospects.ClubRepository
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import app.form.CategoryItem
import app.form.FieldItem
import app.form.FilterFieldType
import app.prospects.remote.ProspectFilterRemoteDataSource
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import jumpforward.feature.coach.R
import jumpforward.foundation.network.data.BaseModels.FilterOption
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.filter.CategoryFilterView
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView
import prospect.ProspectFilterViewModel
import prospect.RepoViewModelFactory
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

class ProspectsFilterActivity : JFBaseActivity() {

    // region fields

    private lateinit var progressBar: ProgressBarCircularIndeterminate
    private lateinit var clearFilter: TextView
    private lateinit var applyFilter: TextView
    private lateinit var savedFilters: SingleSelectFilterView
    private lateinit var filtersContainer: LinearLayout
    private lateinit var actionButtons: LinearLayout
    private lateinit var filterCategoryList: RecyclerView

    /**
     * Assigned in initViewModel before bindViews runs; every use goes through a null-safe call, so
     * a missing instance turns each call into a no-op.
     */
    private var viewModel: ProspectFilterViewModel? = null

    // endregion

    // region adapter

    private val adapterLazy = lazy {
        // Created on first access through the delegate below, which first happens when the
        // sections observer or the adapter assignment in bindViews reads filterAdapter.
        HeaderFooterRecyclerAdapter<CategoryItem>(
            layoutRes = R.layout.filter_item_category,
            bindAction = { view, item, _ ->
                if (view is CategoryFilterView) {
                    // Two category names get custom binders that wire field callbacks and
                    // observers; every other category is only drawn from its current value.
                    when (item.name) {
                        "Sport events" -> bindSportEventsFields(view, item)
                        "Skill evaluation" -> bindSkillEvaluationFields(view, item)
                        else -> view.setValue(item)
                    }
                }
            }
        )
    }
    private val filterAdapter by adapterLazy

    // endregion

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prospect_filter)
        setupEdgeToEdge(R.id.main_layout)
        title = getString(R.string.prospect_filter_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Order matters: bindViews observes the view model, so it must exist first, and
        // bindButtons uses lateinit views that bindViews assigns.
        initViewModel()
        bindViews()
        bindButtons()
    }

    private fun initViewModel() {
        val data = ProspectFilterRemoteDataSource(
            context = this,
            apiHelper = ApiHelper()
        )

        val repo = ClubRepository(data)
        val factory = RepoViewModelFactory(repo)
        viewModel = ViewModelProvider(this, factory).get(ProspectFilterViewModel::class.java)
    }

    private fun bindViews() {
        progressBar = findViewById(R.id.progress_bar)
        clearFilter = findViewById(R.id.clear_filter)
        applyFilter = findViewById(R.id.apply_filter)
        savedFilters = findViewById(R.id.saved_filters)
        filtersContainer = findViewById(R.id.filters_container)
        actionButtons = findViewById(R.id.action_buttons)
        filterCategoryList = findViewById(R.id.filter_category_list)

        // The spinner shows until the first sections arrive or the loading state turns it off.
        progressBar.setVisibility(View.VISIBLE)

        // A null option list is treated as empty, which hides the saved-filter selector.
        viewModel?.observeOptions()?.observe(this) { options ->
            val safe = options ?: emptyList()
            showSavedFilters(safe)
        }

        // Each new section list hides the spinner, reveals the filter container and buttons, and
        // replaces all adapter items.
        viewModel?.sections?.observe(this) { categories ->
            progressBar.setVisibility(View.GONE)
            filtersContainer.setVisibility(View.VISIBLE)
            actionButtons.setVisibility(View.VISIBLE)
            filterAdapter.setItems(categories)
        }

        filterCategoryList.adapter = filterAdapter
        // Loads the filter data with no saved filter selected.
        requestFilterDataFor(targetSlug = null)

        // While loading, the window ignores touches; applyTouchBlock(false) sets
        // FLAG_NOT_TOUCHABLE, and the flag is cleared when loading ends.
        viewModel?.loading?.observe(this) { isLoading ->
            progressBar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            applyTouchBlock(!isLoading)
        }
    }

    private fun bindButtons() {
        clearFilter.setOnClickListener { clearFilters() }
        applyFilter.setOnClickListener { applyFilters() }
    }

    // endregion

    // region saved filters

    private fun showSavedFilters(options: List<FilterOption>) {
        // Each entry pairs a label with its selected flag.
        val pairs = mutableListOf<Pair<String, Boolean>>()

        // The placeholder comes first and starts selected, so saved option i sits at entry i + 1.
        pairs.add("Select" to true)
        options.forEach { pairs.add(it.label to false) }

        savedFilters.setVisibility(if (options.isNotEmpty()) View.VISIBLE else View.GONE)
        savedFilters.applyEntries(pairs) { selectedEntries ->
            // the first entry is the "Select" placeholder
            val index = selectedEntries.indexOfFirst { it.second } - 1
            // Worked example: picking the third entry gives index 2 - 1 = 1, which is options[1].
            // Picking the placeholder gives -1, and having nothing selected gives -2. Both make
            // getOrNull return null and reload with no target.
            requestFilterDataFor(options.getOrNull(index)?.id)
        }
    }

    // endregion

    // region apply / clear

    private fun clearFilters() {
        // Resets only the selector UI and the view model's selections; nothing is reloaded here.
        savedFilters.clearSelection()
        viewModel?.clearSelections()
    }

    private fun applyFilters() {
        // The dialog has no timeout; only the applyFilters result observer below dismisses it.
        val loading = ProgressDialogs.showTimed(
            context = this,
            message = getString(R.string.filter_applying),
            duration = ProgressDialogs.Factory.Duration.INFINITE
        )

        // Each field becomes "id":value. An id holding ';' is split into two keys, and its value
        // is split the same way. Example: id "AverageOperatorID;AverageValue" with value "2;5"
        // becomes "AverageOperatorID":"2","AverageValue":"5". A null value becomes JSON null,
        // because the template writes a Kotlin null as null.
        val params = JsonParser.parseString(
            filterAdapter.getItems().flatMap { it.fields }
                .joinToString(separator = ",", prefix = "{", postfix = "}") { field ->
                    val str = if (field.id.contains(";")) {
                        // The id contains ';', so the split has at least two parts and both keys
                        // are present; the value may still lack a second part, which then becomes
                        // null.
                        val keys = field.id.split(";").let { it.getOrNull(0) to it.getOrNull(1) }
                        val values =
                            field.value?.split(";")?.let { it.getOrNull(0) to it.getOrNull(1) }
                        "\"${keys.first}\":${formatJsonValue(values?.first)},\"${keys.second}\":${
                            formatJsonValue(
                                values?.second
                            )
                        }"
                    } else {
                        "\"${field.id}\":${formatJsonValue(field.value)}"
                    }
                    // The replace chain turns the flat text into two nested sections. Example:
                    // {"Sport":"3","SportEvents":null,"SkillEvalFilterBy":"1"} becomes
                    // {"SportEventsSection":{"Sport":"3","SportEvents":null},"SkillEvaluationSection":{"SkillEvalFilterBy":"1"}}.
                    // It also renames two keys, and the final "}" closes the second section. The
                    // braces only balance when a "Sport" key and a later "SkillEvalFilterBy" key
                    // each appear once.
                    str
                }.replace("\"Sport\"", "\"SportEventsSection\":{\"Sport\"")
                .replace(",\"SkillEvalFilterBy\"", "},\"SkillEvaluationSection\":{\"SkillEvalFilterBy\"")
                .replace("SkillEvalCoaches", "SkillEvalCoachesIDs")
                .replace("SkillEvalForms", "SkillEvalFormIDs") + "}"
        ).asJsonObject

        // The result is an (ok, error) pair. Success reports RESULT_OK and closes the screen. A
        // non-blank error is shown in a dialog. Any other result only dismisses the progress
        // dialog.
        viewModel?.applyFilters(params)?.observe(this) { (ok, error) ->
            loading.dismiss()
            when {
                ok -> {
                    setResult(RESULT_OK); finish()
                }

                error.isNotBlank() -> {
                    AlertDialog.Builder(this)
                        .setMessage(error)
                        .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
                        .show()
                }
            }
        }
    }

    private fun requestFilterDataFor(targetSlug: String?) {
        // The spinner is hidden again by the sections observer or by the loading state.
        progressBar.setVisibility(View.VISIBLE)
        viewModel?.loadFilters(targetSlug)
    }

    // endregion

    // region section binders

    private fun bindSportEventsFields(view: CategoryFilterView, category: CategoryItem) {
        // Clears earlier observers for this owner before observing, so rebinding the category does
        // not stack duplicate callbacks.
        viewModel?.answerOptions?.removeObservers(this)
        viewModel?.answerOptions?.observe(this) { sportsAndPositions ->
            progressBar.setVisibility(View.GONE)
            // New sport events replace the selectable items and clear the old selection, which may
            // not exist among the new items; the view is then redrawn.
            category.fields.find { it.id == "SportEvents" }?.let { field ->
                field.selectItems = sportsAndPositions
                field.value = null // reset the value when new SportEvents are populated
            }

            view.setValue(category)
        }
        // Choosing a sport requests its answer options, and the result arrives through the
        // observer above. The sport's selectable items are copied into the view model's filter
        // state.
        view.bind(category) { mField ->
            when (mField.id) {
                "Sport" -> {
                    val sport = mField.value?.toInt()

                    sport?.let { id ->
                        viewModel?.loadAnswerOptions(id)
                    }

                    viewModel?.filters?.sportEventsSection?.sportEvents = mField.selectItems
                }
            }
        }
    }

    /**
     * Four LiveData streams each insert or refresh dependent fields right after an anchor field,
     * and field callbacks below trigger the loads that feed them. Observers are cleared first so
     * rebinding does not duplicate them.
     */
    private fun bindSkillEvaluationFields(view: CategoryFilterView, category: CategoryItem) {
        viewModel?.skillEvalDropDowns?.removeObservers(this)
        viewModel?.filterPairs?.removeObservers(this)
        viewModel?.questionDropDowns?.removeObservers(this)
        viewModel?.selectedEvaluations?.removeObservers(this)
        viewModel?.skillEvalDropDowns?.observe(this) { drop ->
            progressBar.setVisibility(View.GONE)
            val target = view.getValue()
            if (target != null) {
                // The new drop-down goes right after the by-number form field. Example: form at
                // index 2 gives insertion at 3. A missing form gives -1 + 1 = 0, so the field goes
                // first.
                val anchor = indexOfFieldByKey(target, "SkillEvalFormByNumber") + 1
                // An existing field is reused and only gets new items; otherwise one is inserted.
                findFieldByKey(target, "SkillEvalDropDownByNumber")?.also { existing ->
                    existing.selectItems = drop
                } ?: addFieldAt(
                    category = target,
                    index = anchor,
                    field = FieldItem(
                        id = "SkillEvalDropDownByNumber",
                        name = "And drop down",
                        type = FilterFieldType.SingleSelection,
                        selectItems = drop
                    )
                )

                // A new drop-down makes the old average and total fields stale, so they are
                // removed and the view model filters are reset.
                removeFieldsByKey(target, "AverageOperatorID;AverageValue")
                removeFieldsByKey(target, "TotalOperatorID;TotalValue")

                viewModel?.resetFilters()

                view.setValue(target)
            }
        }

        // Each pair holds (select items, value). Example: with the drop-down at 3, average goes to
        // 4 and total to 5, just after it.
        viewModel?.filterPairs?.observe(this) { (byAverage, byTotal) ->
            progressBar.setVisibility(View.GONE)
            val target = view.getValue()
            if (target != null) {
                val anchorStart = indexOfFieldByKey(target, "SkillEvalDropDownByNumber")
                val anchorAvg = anchorStart + 1

                findFieldByKey(target, "AverageOperatorID;AverageValue")?.also { existing ->
                    existing.selectItems = byAverage.first
                    existing.value = byAverage.second
                } ?: addFieldAt(
                    category = target,
                    index = anchorAvg,
                    field = FieldItem(
                        id = "AverageOperatorID;AverageValue",
                        name = "By average",
                        type = FilterFieldType.Operator,
                        selectItems = byAverage.first,
                        value = byAverage.second
                    )
                )

                findFieldByKey(target, "TotalOperatorID;TotalValue")?.also { existing ->
                    existing.selectItems = byTotal.first
                    existing.value = byTotal.second
                } ?: addFieldAt(
                    category = target,
                    index = anchorAvg + 1,
                    field = FieldItem(
                        id = "TotalOperatorID;TotalValue",
                        name = "By total",
                        type = FilterFieldType.Operator,
                        selectItems = byTotal.first,
                        value = byTotal.second
                    )
                )

                view.setValue(target)
            }
        }

        // Works like the by-number drop-down, but it is anchored after the by-question form and
        // clears the question and answer fields.
        viewModel?.questionDropDowns?.observe(this) { questionDropDowns ->
            progressBar.setVisibility(View.GONE)
            val target = view.getValue()
            if (target != null) {
                val anchor = indexOfFieldByKey(target, "SkillEvalFormByQuestion") + 1

                findFieldByKey(target, "SkillEvalDropDownByQuestion")?.also { existing ->
                    existing.selectItems = questionDropDowns
                } ?: addFieldAt(
                    category = target,
                    index = anchor,
                    field = FieldItem(
                        id = "SkillEvalDropDownByQuestion",
                        name = "And drop down",
                        type = FilterFieldType.SingleSelection,
                        selectItems = questionDropDowns
                    )
                )

                removeFieldsByKey(target, "SkillEvalQuestions")
                removeFieldsByKey(target, "SkillEvalAnswers")

                view.setValue(target)
            }
        }

        // Questions go right after the by-question drop-down and answers follow them; if the
        // drop-down is missing, the anchor -1 puts questions at 0.
        viewModel?.selectedEvaluations?.observe(this) { (evalQuestions, evalAnswers) ->
            progressBar.setVisibility(View.GONE)
            val target = view.getValue()
            if (target != null) {
                val anchor = indexOfFieldByKey(target, "SkillEvalDropDownByQuestion")
                val anchorQ = anchor + 1

                findFieldByKey(target, "SkillEvalQuestions")?.also { existing ->
                    existing.selectItems = evalQuestions
                } ?: addFieldAt(
                    category = target,
                    index = anchorQ,
                    field = FieldItem(
                        id = "SkillEvalQuestions",
                        name = "For question(s)",
                        type = FilterFieldType.MultiSelection,
                        selectItems = evalQuestions
                    )
                )

                findFieldByKey(target, "SkillEvalAnswers")?.also { existing ->
                    existing.selectItems = evalAnswers
                } ?: addFieldAt(
                    category = target,
                    index = anchorQ + 1,
                    field = FieldItem(
                        id = "SkillEvalAnswers",
                        name = "And answer(s)",
                        type = FilterFieldType.MultiSelection,
                        selectItems = evalAnswers
                    )
                )

                view.setValue(target)
            }
        }

        // Field changes are written into the view model's skill-evaluation state, and some of them
        // request the dependent data observed above.
        view.bind(category) { mField ->
            when (mField.id) {
                "SkillEvalQuestions" -> {
                    val selected = mField.selectItems
                    viewModel?.filters?.skillEvalSection?.skillEvalQuestions = selected

                }

                "SkillEvalFormByNumber" -> {
                    // A cleared form removes its drop-down field; a chosen form loads the
                    // drop-downs.
                    val formId = mField.value?.toLong()

                    formId?.let {
                        viewModel?.loadFormDropDowns(it)
                    }

                    if (formId == null) {
                        view.getValue()?.let {
                            removeFieldsByKey(it, "SkillEvalDropDownByNumber")
                            view.setValue(it)
                        }
                    }

                    viewModel?.filters?.skillEvalSection?.skillEvalFormByNumber = mField.selectItems
                }

                "SkillEvalDropDownByNumber" -> {
                    // Only a non-blank, all-digit value counts as a selection. Example: "" or
                    // "abc" removes the average and total fields, while "12" loads the options
                    // that arrive through filterPairs.
                    val formId = mField.value
                        ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }
                        ?.toLong()

                    if (formId == null) {
                        view.getValue()?.let {
                            removeFieldsByKey(it, "AverageOperatorID;AverageValue")
                            removeFieldsByKey(it, "TotalOperatorID;TotalValue")
                            view.setValue(it)
                        }
                    } else {
                        viewModel?.loadSkillEvalOptions()
                    }

                    viewModel?.filters?.skillEvalSection?.skillEvalDropDownByNumber = mField.selectItems
                }

                "AverageOperatorID;AverageValue" -> {
                    // Example: "2;5" gives ("2", "5"), "2" gives ("2", null), and null gives
                    // (null, null).
                    val value = mField.value?.split(";")?.let { it.getOrNull(0) to it.getOrNull(1) }
                        ?: (null to null)

                    viewModel?.filters?.skillEvalSection?.apply {
                        // A missing operator is stored as 0.
                        averageOperatorId = value.first?.toLong() ?: 0
                        averageValue = value.second
                    }
                }

                "TotalOperatorID;TotalValue" -> {
                    val value = mField.value?.split(";")?.let { it.getOrNull(0) to it.getOrNull(1) }
                        ?: (null to null)

                    viewModel?.filters?.skillEvalSection?.apply {
                        totalOperatorId = value.first?.toLong() ?: 0
                        totalValue = value.second
                    }
                }

                "SkillEvalStartDateAdded;SkillEvalEndDateAdded" -> {
                    val value = mField.value?.split(";")?.let { it.getOrNull(0) to it.getOrNull(1) }
                        ?: (null to null)

                    viewModel?.filters?.skillEvalSection?.apply {
                        skillEvalStartDateAdded = value.first
                        skillEvalEndDateAdded = value.second
                    }
                }

                "SkillEvalCoaches" -> {
                    viewModel?.filters?.skillEvalSection?.skillEvalCoaches = mField.selectItems
                }

                "SkillEvalForms" -> {
                    viewModel?.filters?.skillEvalSection?.skillEvalForms = mField.selectItems
                }

                "SkillEvalAnswers" -> {
                    viewModel?.filters?.skillEvalSection?.skillEvalAnswers = mField.selectItems
                }

                "SkillEvalFormByQuestion" -> {
                    val formId = mField.value?.toLong()

                    formId?.let {
                        viewModel?.loadQuestionDropDowns(it)
                    }
                    viewModel?.filters?.skillEvalSection?.skillEvalFormByQuestion = mField.selectItems
                }

                "SkillEvalDropDownByQuestion" -> {
                    // The form id comes from the sibling field, because this field's value holds
                    // only the drop-down id; both are needed before the load runs.
                    val formId =
                        findFieldByKey(view.getValue(), "SkillEvalFormByQuestion")?.value?.toLong()
                    val dropdownId = mField.value
                        ?.takeIf { it.isNotBlank() && TextUtils.isDigitsOnly(it) }
                        ?.toLong()

                    if (formId != null && dropdownId != null) {
                        viewModel?.loadSelectedEvaluation(formId, dropdownId)
                    }

                    // Clearing the drop-down also removes the question and answer fields that
                    // depend on it.
                    if (dropdownId == null) {
                        view.getValue()?.let { cv ->
                            removeFieldsByKey(cv, "SkillEvalQuestions")
                            removeFieldsByKey(cv, "SkillEvalAnswers")
                            view.setValue(cv)
                        }
                    }

                    viewModel?.filters?.skillEvalSection?.skillEvalDropDownByQuestion = mField.selectItems

                }

                "SkillEvalFilterBy" -> {
                    val selectedId = mField.value
                    // When filtersFor gives a list, it replaces the whole category's fields; when
                    // it gives null, the fields stay. The view is redrawn either way.
                    selectedId?.let { viewModel?.filtersFor(it) }?.let { category.fields = it }

                    view.setValue(category)

                    viewModel?.filters?.skillEvalSection?.skillEvalFilterBy = mField.value

                }

            }
        }
    }

    // endregion

    // region helpers (JSON, list ops, UI state)

    private fun formatJsonValue(raw: String?): String? = when {
        // Returns JSON text, or null, which the caller's template writes as null. Example: "NULL"
        // gives null, "[1,2]" passes through unchanged, and "5" or "abc" become the quoted strings
        // "\"5\"" and "\"abc\"", not numbers.
        raw.equals("null", ignoreCase = true) -> null
        raw == null -> null
        // raw is known to be non-null here because of the branch above.
        raw.startsWith("[") || raw.startsWith("{") || raw.startsWith("\"") -> raw
        else -> JsonPrimitive(raw).toString()
    }

    /**
     * Returns the first field with this id, or null when there is none or the category is null.
     */
    private fun findFieldByKey(category: CategoryItem?, key: String): FieldItem? =
        category?.fields?.find { it.id == key }

    /**
     * Gives -1 when the id or the category is missing; callers add 1, so a missing anchor means
     * insertion at the front.
     */
    private fun indexOfFieldByKey(category: CategoryItem?, key: String): Int =
        category?.fields?.indexOfFirst { it.id == key } ?: -1

    private fun removeFieldsByKey(category: CategoryItem?, key: String) {
        // Works on a copy, removes every field with the id, and assigns the list back; a null
        // category does nothing.
        val list = category?.fields?.toMutableList() ?: return
        list.removeIf { it.id == key }
        category.fields = list
    }

    private fun addFieldAt(category: CategoryItem?, index: Int, field: FieldItem) {
        val list = category?.fields?.toMutableList() ?: return
        // The index must lie within 0..size, or MutableList.add throws.
        list.add(index, field)
        category.fields = list
    }

    private fun applyTouchBlock(allowed: Boolean) {
        // FLAG_NOT_TOUCHABLE makes the window ignore touch input; clearing it restores input.
        if (allowed) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    // endregion

    // region nav

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only Up finishes the screen, but true is returned for every item, so super never sees
        // any of them.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    // endregion
}
