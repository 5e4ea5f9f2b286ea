package prospect

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.coach.prospects.ClubRepository
import app.form.CategoryItem
import app.form.FieldItem2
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
import com.google.gson.JsonObject as RequestParams

/**
 * Loads filter definitions from ClubRepository and turns them into CategoryItem sections. It also
 * fetches the option lists for the dependent skill evaluation fields.
 */
class ProspectFilterViewModel(private val repo: ClubRepository) :
    BaseViewModel() {

    var filters: ProfileSectionModels? = null
    val sections = MutableLiveValue<List<CategoryItem>>()

    val skillEvalDropDowns = MutableLiveValue<List<FilterOption>>()
    val questionDropDowns = MutableLiveValue<List<FilterOption>>()
    val answerOptions = MutableLiveValue<List<FilterOption>>()
    /**
     * first holds the question options and second holds the answer options of the loaded
     * evaluation.
     */
    val selectedEvaluations = MutableLiveValue<Pair<List<FilterOption>, List<FilterOption>>>()

    /**
     * Average then total. Each pair holds the operator options and the current "operatorId;value"
     * text.
     */
    val filterPairs =
        MutableLiveValue<Pair<Pair<List<FilterOption>, String>, Pair<List<FilterOption>, String>>>()

    val loading = MutableLiveValue<Boolean>()

    /**
     * This is the skill evaluation mode: "Forms", "AverageTotal" or "Question".
     */
    var filterBy: String = ""
    /**
     * This is the match mode used by AverageTotal: "InOneEval" or "InAverageOfAllEvals".
     */
    var filterKey: String = ""

    fun loadFilters(filterId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null or blank id loads the default filter set.
            filters = if (filterId.isNullOrBlank()) {
                repo.loadDefaultFilters()
            } else {
                repo.loadFilters(filterId)
            }
            // The first sport entry is left out of the list
            filters?.sportEventsSection?.sport?.takeIf { it.isNotEmpty() }?.let {
                filters?.sportEventsSection?.sport = it.drop(1)
            }
            // filterBy and filterKey must be set before buildFilterSections runs, because the
            // skill evaluation fields are built from these properties rather than from the section
            // passed in.
            filterBy = filters?.skillEvalSection?.skillEvalFilterBy ?: ""
            filterKey = filters?.skillEvalSection?.skillEvalMatchBy ?: ""
            filters?.let {
                sections.setValue(buildFilterSections(it))
            }
        }
    }

    fun loadSkillEvalOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            filters?.skillEvalSection?.numberOperators?.let { operators ->
                val above = operators.map {
                    FilterOption().apply {
                        label = it.label
                        value = it.value
                        // An operator is preselected when its value string equals the stored
                        // operator id.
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
                // The first pair holds the average operator and the second the total operator.
                // buildSkillEvalFilters reads them in that order.
                filterPairs.setValue(above to below)
            }
        }
    }

    fun loadFormDropDowns(formId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            repo.loadFormOptions(formId)?.let {
                loading.setValue(false)
                // A placeholder with a null value is prepended and marked selected, so the list
                // always starts with a "no choice" entry.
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

    fun loadSelectedEvaluation(formId: Long, evaluationId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            repo.loadEvaluation(formId, evaluationId)?.let {
                loading.setValue(false)
                selectedEvaluations.setValue(it)

            }
        }
    }

    fun loadQuestionDropDowns(questionId: Long) {
        loading.setValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            repo.loadQuestionOptions(questionId)?.let {
                loading.setValue(false)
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
            repo.loadAnswerOptions(dropDownId)?.let {
                loading.setValue(false)
                // Drops options whose value is empty. A value of only whitespace is still kept.
                answerOptions.setValue(it.filter { it.value.isNotEmpty() || it.value.isNotBlank() })
            }
        }
    }

    fun observeFilters() = liveData {
        emit(repo.loadDefaultFilters())
    }

    fun observeOptions() = liveData {
        emit(repo.loadSelectOptions())
    }

    private fun buildFilterSections(section: ProfileSectionModels): List<CategoryItem> {
        val profile = CategoryItem(
            name = "Recruiting coach",
            fields = listOf(
                FieldItem2(name = "RC", display = "Coach", type = MultiSelection, selectOptions = section.rankCodes)
            )
        )
        val find = CategoryItem(
            name = "Find prospect(s) that have",
            fields = listOf(
                FieldItem2(name = "FN", display = "Name", type = TextBox, textValue = section.firstName),
                FieldItem2(name = "RA", display = "Rating", type = MultiSelection, selectOptions = section.raAwards),
                FieldItem2(name = "RP", display = "Recruited Position", type = MultiSelection, selectOptions = section.rpPositions),
                FieldItem2(name = "PP", display = "Position", type = MultiSelection, selectOptions = section.ppPositions),
                FieldItem2(name = "CS", display = "Communication Status", type = MultiSelection, selectOptions = section.csSchools),
                FieldItem2(name = "FC", display = section.overallFilmColor, type = MultiSelection, selectOptions = section.fcCodes),
                FieldItem2(name = "GY", display = "Graduation Year", type = MultiSelection, selectOptions = section.gradYears),
                FieldItem2(name = "Tag", display = "Tag", type = MultiSelection, selectOptions = section.tags),
                FieldItem2(name = "TOU", display = "Event", type = MultiSelection, selectOptions = section.touValues)
            )
        )
        val geo = CategoryItem(
            name = "Home geography",
            fields = listOf(
                FieldItem2(name = "ST", display = "State", type = MultiSelection, selectOptions = section.statuses),
                FieldItem2(name = "ZipCode", display = "Zip Code", type = TextBox, textValue = section.zipCode)
            )
        )
        val school = CategoryItem(
            name = "School geography",
            fields = listOf(
                FieldItem2(name = "HSST", display = "State", type = MultiSelection, selectOptions = section.hsStatus),
                FieldItem2(name = "HSZipCode", display = "Zip Code", type = TextBox, textValue = section.hsZipCode)
            )
        )
        val events = CategoryItem(
            name = "Sport events",
            fields = listOf(
                FieldItem2(name = "Sport", display = "Sport(s)", selectOptions = section.sportEventsSection?.sport, type = SingleSelection),
                FieldItem2(name = "SportEvents", display = "Event(s)", type = MultiSelection, selectOptions = section.sportEventsSection?.sportEvents),
                FieldItem2(name = "Tickets", display = "Ticket(s)", type = MultiSelection, selectOptions = section.sportEventsSection?.tickets),
                FieldItem2(name = "Status", display = "Status", type = MultiSelection, selectOptions = section.sportEventsSection?.status),
                FieldItem2(name = "VisitTypes", display = "Is official visit", type = MultiSelection, selectOptions = section.sportEventsSection?.visitTypes)
            )
        )
        val skillEval = CategoryItem(
            name = "Skill evaluation",
            fields = section.skillEvalSection?.let { buildSkillEvalFilters(filterBy, filterKey, it) } ?: emptyList()
        )
        // The list order sets the section order. clearSelections finds the skill evaluation
        // section by its name.
        return listOf(profile, find, geo, school, events, skillEval)
    }

    private fun buildFormOptions(filterBy: String?): List<FilterOption> {
        return listOf(
            FilterOption().apply {
                value = "Forms"
                label = "Forms"
                // Matching ignores case. A null filterBy leaves all three options unselected.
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

    private fun buildEvalModeOptions(filterBy: String?): List<FilterOption> {
        return listOf(
            FilterOption().apply {
                label = "At least one Skill Evaluation"
                value = "InOneEval"
                // A null or blank key falls back to "At least one Skill Evaluation".
                selected = if (filterBy.isNullOrBlank()) true else "InOneEval".equals(filterBy, true)
            },
            FilterOption().apply {
                label = "The average of all Skill Evaluations"
                value = "InAverageOfAllEvals"
                selected = "InAverageOfAllEvals".equals(filterBy, true)
            }
        )
    }

    private fun hasSelectedAverageItem(): Boolean {
        val section = filters?.skillEvalSection ?: return false
        // True only when a selected option has a non-blank value. The prepended placeholder has a
        // null value, so it counts as no selection.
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

    private fun buildSkillEvalFilters(
        filterBy: String,
        filterKey: String,
        section: SkillEvalSection,
    ): List<FieldItem2> {
        // The branch match is case-sensitive, while buildFormOptions ignores case. Any other
        // value, including the empty default, shows only the "Filter by" selector.
        return when (filterBy) {
            "Forms" -> {
                listOf(
                    FieldItem2(
                        "SkillEvalFilterBy",
                        "Filter by",
                        SingleSelection,
                        selectOptions = buildFormOptions(filterBy)
                    ),
                    FieldItem2(
                        "SkillEvalCoaches",
                        "Evaluated by coach(es)",
                        MultiSelection,
                        selectOptions = section.skillEvalCoaches
                    ),
                    FieldItem2(
                        name = "SkillEvalForms",
                        display = "Evaluated with form(s)",
                        type = MultiSelection,
                        selectOptions = section.skillEvalForms
                    ),
                    FieldItem2(
                        name = "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                        display = "Added Between",
                        type = DateRange,
                        textValue = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                    ),
                )
            }
            "Question" -> listOf(
                FieldItem2(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectOptions = buildFormOptions(filterBy)
                ),
                FieldItem2(
                    "SkillEvalCoaches",
                    "Evaluated by coach(es)",
                    MultiSelection,
                    selectOptions = section.skillEvalCoaches
                ),
                FieldItem2(
                    "SkillEvalFormByQuestion",
                    "Evaluated with form",
                    SingleSelection,
                    selectOptions = section.skillEvalFormByQuestion
                ),
            ).let { models ->
                if (hasSelectedQuestion()) {
                    // The drop-down row appears only after a form with a non-blank value is
                    // selected.
                    models.plus(
                        FieldItem2(
                            "SkillEvalDropDownByQuestion",
                            "And drop down",
                            SingleSelection,
                            selectOptions = section.skillEvalDropDownByQuestion
                        )
                    )
                } else {
                    models
                }
            }.let { models ->
                selectedEvaluations.value?.let { item ->
                    if (item.first.isNotEmpty() && hasSelectedAnswer()) {
                        models.plus(
                            FieldItem2(
                                name = "SkillEvalQuestions",
                                display = "For question(s)",
                                selectOptions = item.first,
                                type = MultiSelection
                            )
                        )
                    } else models
                } ?: models
            }.let { models ->
                selectedEvaluations.value?.let { item ->
                    if (item.second.isNotEmpty() && hasSelectedAnswer()) {
                        models.plus(
                            FieldItem2(
                                "SkillEvalAnswers", "And answer(s)", MultiSelection, selectOptions = item.second
                            )
                        )
                    } else models
                } ?: models
            }.plus(
                FieldItem2(
                    name = "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                    display = "Added between",
                    type = DateRange,
                    textValue = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                )
            )
            "AverageTotal" -> listOf(
                FieldItem2(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectOptions = buildFormOptions(filterBy)
                ),
                FieldItem2(
                    "SkillEvalCoaches",
                    "Evaluated by coach(es)",
                    MultiSelection,
                    selectOptions = section.skillEvalCoaches
                ),

                FieldItem2(
                    "SkillEvalMatchBy",
                    "Match for",
                    SingleSelection,
                    selectOptions = buildEvalModeOptions(filterKey)
                ),
                FieldItem2(
                    "SkillEvalFormByNumber",
                    "Evaluated with form",
                    SingleSelection,
                    selectOptions = section.skillEvalFormByNumber
                )
            ).let { models ->
                if (hasSelectedDropDown()) {
                    // The drop-down row appears only after a numeric form with a non-blank value
                    // is selected.
                    models.plus(
                        FieldItem2("SkillEvalDropDownByNumber", "And drop down", SingleSelection, selectOptions = section.skillEvalDropDownByNumber)
                    )
                } else models
            }.let { models ->
                if (hasSelectedAverageItem()) {
                    // Both the average and total rows depend on the drop-down-by-number selection.
                    // Their options and "id;value" text come from filterPairs, which stays null
                    // until loadSkillEvalOptions has published it.
                    models.plus(
                        FieldItem2("AverageOperatorID;AverageValue", "By average", FilterFieldType.Operator, filterPairs.value?.first?.first, filterPairs.value?.first?.second)
                    )
                } else {
                    models
                }
            }.let { models ->
                if (hasSelectedAverageItem()) {
                    models.plus(
                        FieldItem2("TotalOperatorID;TotalValue", "By total", FilterFieldType.Operator, filterPairs.value?.second?.first, filterPairs.value?.second?.second)
                    )
                } else {
                    models
                }
            }.plus(
                FieldItem2(
                    "SkillEvalStartDateAdded;SkillEvalEndDateAdded",
                    "Added between",
                    DateRange,
                    textValue = "${section.skillEvalStartDateAdded};${section.skillEvalEndDateAdded}"
                ),
            )
            else -> listOf(
                FieldItem2(
                    "SkillEvalFilterBy",
                    "Filter by",
                    SingleSelection,
                    selectOptions = buildFormOptions(filterBy)
                )
            )

        }
    }

    /**
     * Stores the mode so later rebuilds use it. This returns the skill evaluation fields but does
     * not update sections.
     */
    fun filtersFor(filterBy: String): List<FieldItem2> {
        this.filterBy = filterBy
        return filters?.skillEvalSection?.let { section ->
            buildSkillEvalFilters(this.filterBy, this.filterKey, section)
        } ?: emptyList()
    }

    fun clearSelections() {
        sections.value?.let { list ->
            sections.setValue(
                list.map {
                    // Clears the selected flags on the existing option objects, then copies each
                    // field with its text value nulled.
                    val models = it.fields.map {
                        it.selectOptions?.let { items ->
                            items.forEach { option ->
                                option.selected = false
                            }
                        }
                        it.copy(
                            textValue = null, selectOptions = it.selectOptions
                        )
                    }
                    if (it.name == "Skill evaluation") {
                        // Keeps only the first field of the skill evaluation section. Every branch
                        // of buildSkillEvalFilters puts the "Filter by" selector first, so
                        // clearing leaves just that selector and drops the dependent rows.
                        it.copy(fields = models.subList(0, 1))
                    } else {
                        it.copy(fields = models)
                    }
                }
            )
        }
    }

    /**
     * This only resets the stored operator ids and values. filterPairs is not republished here.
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
     * Emits success paired with the server message. A null response or missing info gives false
     * and "".
     */
    fun applyFilters(filters: RequestParams) = liveData {
        val response = repo.submitFilters(filters)
        emit(
            (response?.successInfo?.success ?: false)
                    to (response?.successInfo?.message ?: "")
        )
    }
}
