/*
 * Loads a prospect filter model from ClubRepository and turns it into the category and field lists
 * a filter screen shows. It also loads the drop-down, question and answer options the
 * skill-evaluation part needs. loadFilters fills filters, filterBy and filterKey, then builds
 * sections. The other loaders fill their own MutableLiveValue holders, and some of these are read
 * back later. loadSkillEvalOptions fills filterPairs and loadSelectedEvaluation fills
 * selectedEvaluations, and both feed buildSkillEvalFilters. The skill-evaluation fields depend on
 * which options in filters are marked selected and on filterBy, so the same model can give a
 * different field list after filtersFor changes the mode.
 */
package prospect

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.coach.prospects.ClubRepository
import app.form.CategoryItem
import app.form.FieldItem
import app.form.FilterFieldType
import app.form.FilterFieldType.DateRange
import app.form.FilterFieldType.MultiSelection
import app.form.FilterFieldType.SingleSelection
import app.form.FilterFieldType.TextBox
import jumpforward.foundation.network.data.BaseModels.FilterOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recruit.models.RecruitFilterModels.ProfileSectionModels
import recruit.models.RecruitFilterModels.SkillEvalSection
import com.google.gson.JsonObject

/**
 * Every loader runs its repository call in viewModelScope on Dispatchers.IO, so the work stops
 * when the view model is cleared.
 */
class ProspectFilterViewModel(private val repo: ClubRepository) :
    BaseViewModel() {

    /**
     * Holds the last model loaded by loadFilters. The hasSelected checks and loadSkillEvalOptions
     * read from it, and resetFilters changes it in place.
     */
    var filters: ProfileSectionModels? = null
    /**
     * The six categories from buildFilterSections, which clearSelections rebuilds.
     */
    val sections = MutableLiveValue<List<CategoryItem>>()

    val skillEvalDropDowns = MutableLiveValue<List<FilterOption>>()
    val questionDropDowns = MutableLiveValue<List<FilterOption>>()
    val answerOptions = MutableLiveValue<List<FilterOption>>()
    /**
     * The first list feeds the "For question(s)" field and the second feeds "And answer(s)" in the
     * Question mode of buildSkillEvalFilters.
     */
    val selectedEvaluations = MutableLiveValue<Pair<List<FilterOption>, List<FilterOption>>>()

    /**
     * Two entries, one for average and one for total. Each pairs the operator options with an
     * "operatorId;value" string, which becomes the options and value of the matching Operator
     * field.
     */
    val filterPairs =
        MutableLiveValue<Pair<Pair<List<FilterOption>, String>, Pair<List<FilterOption>, String>>>()

    /**
     * Set to true before each form, evaluation, question or answer request. It goes back to false
     * as soon as the repository returns, even when the result is null.
     */
    val loading = MutableLiveValue<Boolean>()

    /**
     * Skill-evaluation mode, one of Forms, AverageTotal or Question. Any other value, including
     * the empty default, gives only the Filter by field.
     */
    var filterBy: String = ""
    /**
     * Match mode passed to buildEvalModeOptions. When it is blank, the "At least one Skill
     * Evaluation" option is selected.
     */
    var filterKey: String = ""

    /**
     * A null or blank filterId loads the defaults. Otherwise that saved filter is loaded, and
     * sections is published only when the repository returned a model.
     */
    fun loadFilters(filterId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            filters = if (filterId.isNullOrBlank()) {
                repo.loadDefaultFilters()
            } else {
                repo.loadFilters(filterId)
            }
            // The first sport entry is left out of the list
            filters?.sportEventsSection?.sport?.takeIf { it.isNotEmpty() }?.let {
                filters?.sportEventsSection?.sport = it.drop(1)
            }
            // filterBy and filterKey must be set before buildFilterSections, because it reads them
            // to choose the skill-evaluation fields.
            filterBy = filters?.skillEvalSection?.skillEvalFilterBy ?: ""
            filterKey = filters?.skillEvalSection?.skillEvalMatchBy ?: ""
            filters?.let {
                sections.setValue(buildFilterSections(it))
            }
        }
    }

    /**
     * Does nothing until loadFilters has produced a section with numberOperators. It should run
     * before the AverageTotal fields are built, so the Operator fields get their options.
     */
    fun loadSkillEvalOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            filters?.skillEvalSection?.numberOperators?.let { operators ->
                val above = operators.map {
                    FilterOption().apply {
                        label = it.label
                        value = it.value
                        selected = it.value == filters?.skillEvalSection?.averageOperatorId?.toString()
                    }
                } to (filters?.skillEvalSection?.let { section -> "${section.averageOperatorId};${section.averageValue ?: ""}" } ?: "")
                val below = operators.map {
                    FilterOption().apply {
                        label = it.label
                        value = it.value
                        selected = it.value == filters?.skillEvalSection?.totalOperatorId?.toString()
                    }
                } to (filters?.skillEvalSection?.let { section -> "${section.totalOperatorId};${section.totalValue ?: ""}" } ?: "")
                filterPairs.setValue(above to below)
            }
        }
    }

    /**
     * Publishes the form's options with a placeholder in front, so a list of n options becomes
     * n+1. The placeholder has a null value and is selected, and the repository items keep their
     * own selected flags.
     */
    fun loadFormDropDowns(formId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val options = repo.loadFormOptions(formId)
            loading.setValue(false)
            options?.let {
                skillEvalDropDowns.setValue(
                    listOf(
                        FilterOption().apply {
                            label = "Select a skill evaluation drop down"
                            value = null
                            selected = true
                        }
                    ) + it
                )
            }
        }
    }

    /**
     * Publishes the pair from the repository only when it is not null. A null result leaves the
     * previous selectedEvaluations in place.
     */
    fun loadSelectedEvaluation(formId: Long, evaluationId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val evaluation = repo.loadEvaluation(formId, evaluationId)
            loading.setValue(false)
            evaluation?.let {
                selectedEvaluations.setValue(it)

            }
        }
    }

    /**
     * Same pattern as loadFormDropDowns, with the same placeholder label, for the question's
     * options.
     */
    fun loadQuestionDropDowns(questionId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val options = repo.loadQuestionOptions(questionId)
            loading.setValue(false)
            options?.let {
                questionDropDowns.setValue(
                    listOf(
                        FilterOption().apply {
                            label = "Select a skill evaluation drop down"
                            value = null
                            selected = true
                        }
                    ) + it
                )

            }
        }
    }

    fun loadAnswerOptions(dropDownId: Int) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val options = repo.loadAnswerOptions(dropDownId)
            loading.setValue(false)
            options?.let {
                // Keeps only options whose value is not empty.
                answerOptions.setValue(it.filter { it.value.isNotEmpty() || it.value.isNotBlank() })
            }
        }
    }

    /**
     * The liveData builder calls the repository when the LiveData becomes active and emits one
     * result. It does not touch filters or sections.
     */
    fun observeFilters() = liveData {
        emit(repo.loadDefaultFilters())
    }

    fun observeOptions() = liveData {
        emit(repo.loadSelectOptions())
    }

    /**
     * Builds the fixed order of categories: coach, prospect fields, home geography, school
     * geography, sport events and skill evaluation. Each field id is the key for that field. The
     * name "Skill evaluation" must match the check in clearSelections.
     */
    private fun buildFilterSections(section: ProfileSectionModels): List<CategoryItem> {
        val profile = CategoryItem(
            name = "Recruiting coach",
            fields = listOf(
                FieldItem(id = "RC", name = "Coach", type = MultiSelection, selectItems = section.coaches)
            )
        )
        val find = CategoryItem(
            name = "Find prospect(s) that have",
            fields = listOf(
                FieldItem(id = "FN", name = "Name", type = TextBox, value = section.name),
                FieldItem(id = "RA", name = "Rating", type = MultiSelection, selectItems = section.ratings),
                FieldItem(id = "RP", name = "Recruited Position", type = MultiSelection, selectItems = section.recruitedPositions),
                FieldItem(id = "PP", name = "Position", type = MultiSelection, selectItems = section.positions),
                FieldItem(id = "CS", name = "Communication Status", type = MultiSelection, selectItems = section.communicationStatuses),
                FieldItem(id = "FC", name = section.customTitle, type = MultiSelection, selectItems = section.customOptions),
                FieldItem(id = "GY", name = "Graduation Year", type = MultiSelection, selectItems = section.graduationYears),
                FieldItem(id = "Tag", name = "Tag", type = MultiSelection, selectItems = section.tags),
                FieldItem(id = "TOU", name = "Event", type = MultiSelection, selectItems = section.events)
            )
        )
        val geo = CategoryItem(
            name = "Home geography",
            fields = listOf(
                FieldItem(id = "ST", name = "State", type = MultiSelection, selectItems = section.states),
                FieldItem(id = "ZipCode", name = "Zip Code", type = TextBox, value = section.zipCode)
            )
        )
        val school = CategoryItem(
            name = "School geography",
            fields = listOf(
                FieldItem(id = "HSST", name = "State", type = MultiSelection, selectItems = section.hsStates),
                FieldItem(id = "HSZipCode", name = "Zip Code", type = TextBox, value = section.hsZipCode)
            )
        )
        val events = CategoryItem(
            name = "Sport events",
            fields = listOf(
                FieldItem(id = "Sport", name = "Sport(s)", selectItems = section.sportEventsSection?.sport, type = SingleSelection),
                FieldItem(id = "SportEvents", name = "Event(s)", type = MultiSelection, selectItems = section.sportEventsSection?.sportEvents),
                FieldItem(id = "Tickets", name = "Ticket(s)", type = MultiSelection, selectItems = section.sportEventsSection?.tickets),
                FieldItem(id = "Status", name = "Status", type = MultiSelection, selectItems = section.sportEventsSection?.status),
                FieldItem(id = "VisitTypes", name = "Is official visit", type = MultiSelection, selectItems = section.sportEventsSection?.visitTypes)
            )
        )
        // A model without a skill-evaluation section gives this category no fields.
        val skillEval = CategoryItem(
            name = "Skill evaluation",
            fields = section.skillEvalSection?.let { buildSkillEvalFilters(filterBy, filterKey, it) } ?: emptyList()
        )
        return listOf(profile, find, geo, school, events, skillEval)
    }

    /**
     * Builds the three modes shown in the Filter by field. The one equal to filterBy, ignoring
     * case, is selected, and none is selected when filterBy matches no mode.
     */
    private fun buildFormOptions(filterBy: String?): List<FilterOption> {
        return listOf(
            FilterOption().apply {
                value = "Forms"
                label = "Forms"
                selected = "Forms".equals(filterBy, true)
            },
            FilterOption().apply {
                value = "AverageTotal"
                label = "Average and/or total"
                selected = "AverageTotal".equals(filterBy, true)
            },
            FilterOption().apply {
                value = "Question"
                label = "Specific question"
                selected = "Question".equals(filterBy, true)
            },
        )
    }

    /**
     * The parameter receives filterKey, not the mode. A null or blank key selects InOneEval, and
     * otherwise the option equal to the key, ignoring case, is selected.
     */
    private fun buildEvalModeOptions(filterBy: String?): List<FilterOption> {
        return listOf(
            FilterOption().apply {
                label = "At least one Skill Evaluation"
                value = "InOneEval"
                selected = if (filterBy.isNullOrBlank()) true else "InOneEval".equals(filterBy, true)
            },
            FilterOption().apply {
                label = "The average of all Skill Evaluations"
                value = "InAverageOfAllEvals"
                selected = "InAverageOfAllEvals".equals(filterBy, true)
            }
        )
    }

    /**
     * These four checks look at the matching list in filters, not at a section passed in. Each
     * finds the first selected option and is true only when its value is not blank. It is false
     * when there is no section, no list or no selected option.
     */
    private fun hasSelectedAverageItem(): Boolean {
        val section = filters?.skillEvalSection ?: return false
        return section.skillEvalDropDownByNumber?.find { it.selected }?.value.isNullOrBlank().not()
    }

    private fun hasSelectedDropDown(): Boolean {
        val section = filters?.skillEvalSection ?: return false
        return section.skillEvalFormByNumber?.find { it.selected }?.value.isNullOrBlank().not()
    }

    private fun hasSelectedQuestion(): Boolean {
        val section = filters?.skillEvalSection ?: return false
        return section.skillEvalFormByQuestion?.find { it.selected }?.value.isNullOrBlank().not()
    }

    private fun hasSelectedAnswer(): Boolean {
        val section = filters?.skillEvalSection ?: return false
        return section.skillEvalDropDownByQuestion?.find { it.selected }?.value.isNullOrBlank().not()
    }

    /**
     * Picks the skill-evaluation fields for the mode. In every mode the first field is Filter by,
     * which clearSelections relies on when it keeps only the first field. Every mode except the
     * fallback ends with the added-between date range.
     */
    private fun buildSkillEvalFilters(
        filterBy: String,
        filterKey: String,
        section: SkillEvalSection,
    ): List<FieldItem> {
        return when (filterBy) {
            "Forms" -> {
                listOf(
                    FieldItem(
                        "SkillEvalFilterBy",
                        "Filter by",
                        SingleSelection,
                        selectItems = buildFormOptions(filterBy)
                    ),
                    FieldItem(
                        "SkillEvalCoaches",
                        "Evaluated by coach(es)",
                        MultiSelection,
                        selectItems = section.skillEvalCoaches
                    ),
                    FieldItem(
                        id = "SkillEvalForms",
                        name = "Evaluated with form(s)",
                        type = MultiSelection,
                        selectItems = section.skillEvalForms
                    ),
                    FieldItem(
                        id = "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                        name = "Added Between",
                        type = DateRange,
                        value = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                    ),
                )
            }
            "Question" -> listOf(
                FieldItem(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectItems = buildFormOptions(filterBy)
                ),
                FieldItem(
                    "SkillEvalCoaches",
                    "Evaluated by coach(es)",
                    MultiSelection,
                    selectItems = section.skillEvalCoaches
                ),
                FieldItem(
                    "SkillEvalFormByQuestion",
                    "Evaluated with form",
                    SingleSelection,
                    selectItems = section.skillEvalFormByQuestion
                ),
            ).let { models ->
                if (hasSelectedQuestion()) {
                    // The drop-down field only appears once a form with a non-blank value is
                    // selected. For example, a selected form with no selected answer gives five
                    // fields: the three base fields, the drop-down and the date range.
                    models.plus(
                        FieldItem(
                            "SkillEvalDropDownByQuestion",
                            "And drop down",
                            SingleSelection,
                            selectItems = section.skillEvalDropDownByQuestion
                        )
                    )
                } else {
                    models
                }
            }.let { models ->
                selectedEvaluations.value?.let { item ->
                    if (item.first.isNotEmpty() && hasSelectedAnswer()) {
                        // The question field needs both a loaded, non-empty question list and a
                        // selected answer in skillEvalDropDownByQuestion. The answers step below
                        // uses the same answer check.
                        models.plus(
                            FieldItem(
                                id = "SkillEvalQuestions",
                                name = "For question(s)",
                                selectItems = item.first,
                                type = MultiSelection
                            )
                        )
                    } else models
                } ?: models
            }.let { models ->
                selectedEvaluations.value?.let { item ->
                    if (item.second.isNotEmpty() && hasSelectedAnswer()) {
                        models.plus(
                            FieldItem(
                                "SkillEvalAnswers", "And answer(s)", MultiSelection, selectItems = item.second
                            )
                        )
                    } else models
                } ?: models
            }.plus(
                FieldItem(
                    id = "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                    name = "Added between",
                    type = DateRange,
                    value = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                )
            )
            "AverageTotal" -> listOf(
                FieldItem(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectItems = buildFormOptions(filterBy)
                ),
                FieldItem(
                    "SkillEvalCoaches",
                    "Evaluated by coach(es)",
                    MultiSelection,
                    selectItems = section.skillEvalCoaches
                ),

                FieldItem(
                    "SkillEvalMatchBy",
                    "Match for",
                    SingleSelection,
                    selectItems = buildEvalModeOptions(filterKey)
                ),
                FieldItem(
                    "SkillEvalFormByNumber",
                    "Evaluated with form",
                    SingleSelection,
                    selectItems = section.skillEvalFormByNumber
                )
            ).let { models ->
                if (hasSelectedDropDown()) {
                    // Adds the drop-down by number only after a form by number with a non-blank
                    // value is selected.
                    models.plus(
                        FieldItem("SkillEvalDropDownByNumber", "And drop down", SingleSelection, selectItems = section.skillEvalDropDownByNumber)
                    )
                } else models
            }.let { models ->
                if (hasSelectedAverageItem()) {
                    // Both Operator fields depend on the same drop-down check, so they appear or
                    // disappear together. Their options and value are null until
                    // loadSkillEvalOptions has published filterPairs.
                    models.plus(
                        FieldItem("AverageOperatorID;AverageValue", "By average", FilterFieldType.Operator, filterPairs.value?.first?.first, filterPairs.value?.first?.second)
                    )
                } else {
                    models
                }
            }.let { models ->
                if (hasSelectedAverageItem()) {
                    models.plus(
                        FieldItem("TotalOperatorID;TotalValue", "By total", FilterFieldType.Operator, filterPairs.value?.second?.first, filterPairs.value?.second?.second)
                    )
                } else {
                    models
                }
            }.plus(
                FieldItem(
                    "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                    "Added between",
                    DateRange,
                    value = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                ),
            )
            else -> listOf(
                FieldItem(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectItems = buildFormOptions(filterBy)
                )
            )

        }
    }

    /**
     * Stores the new mode, so later builds of sections use it too, and returns that mode's fields
     * for the current section. It returns an empty list while no section is loaded.
     */
    fun filtersFor(filterBy: String): List<FieldItem> {
        this.filterBy = filterBy
        return filters?.skillEvalSection?.let { section ->
            buildSkillEvalFilters(this.filterBy, this.filterKey, section)
        } ?: emptyList()
    }

    fun clearSelections() {
        sections.value?.let { list ->
            sections.setValue(
                list.map {
                    // Clears the selected flags directly on the option objects. The copied fields
                    // keep the same lists, so the flags in filters are cleared as well.
                    val models = it.fields.map {
                        it.selectItems?.let { items ->
                            items.forEach { option ->
                                option.selected = false
                            }
                        }
                        it.copy(
                            value = null, selectItems = it.selectItems
                        )
                    }
                    // For skill evaluation, only the first field, Filter by, is kept, so the
                    // mode-dependent fields disappear until they are built again.
                    if (it.name == "Skill evaluation") {
                        it.copy(fields = models.take(1))
                    } else {
                        it.copy(fields = models)
                    }
                }
            )
        }
    }

    /**
     * Clears the stored average and total operator ids and values. A later loadSkillEvalOptions
     * then builds "-1;" strings and selects only an operator whose value is "-1".
     */
    fun resetFilters() {

        filters?.skillEvalSection?.apply {
            averageOperatorId = -1L
            averageValue = ""
            totalOperatorId = -1L
            totalValue = ""
        }
    }

    /**
     * Sends the given JSON and emits a pair of a success flag and a message. A missing response or
     * SuccessInfo gives false and an empty message.
     */
    fun applyFilters(filters: JsonObject) = liveData {
        val response = repo.submitFilters(filters)
        emit(
            (response?.SuccessInfo?.success ?: false)
                    to (response?.SuccessInfo?.message ?: "")
        )
    }
}
