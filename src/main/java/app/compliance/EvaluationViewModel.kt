/*
 * Backs an evaluation edit form. loadEvaluation fetches the evaluation and the country and state
 * lists. buildAllFields turns them into an ordered list of FormFieldEditData, and submitEvaluation
 * maps the edited fields back into a CoachSchedule by field name and saves it. The view model
 * holds shared mutable state that the tournament, date and coach methods read and update as the
 * user edits: the loaded evaluation, the current start and end dates, the day options derived from
 * them, the selected coaches and the per-coach day fields. loadEvaluation must finish before the
 * field builders run, because they read evaluation and the lists it fills; loading flags, the
 * selected tournament and site, and the day and coach counts are published through
 * MutableLiveValue holders.
 */
package app.compliance

import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.CoachDay
import jumpforward.feature.tortarex.data.entity.GetEvaluationResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetTournamentResponseEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.ValueTextOption
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.DateTime
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.Input
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.InputAutoComplete
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.MultiSelection
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.ReadOnly
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.RequiredHeaderView
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.SingleSelection
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.TextArea
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum.Toggle
import kotlinx.coroutines.launch
import tortarex.model.CoachSchedule
import prospect.profile.EvaluationRepository
import prospect.profile.HomeAddressRepository
import app.util.DateFormatter

/**
 * Takes one repository for evaluation reads, saves, tournament lookups and rule checks, and one
 * for country and state options.
 */
class EvaluationViewModel(private val profileLogEvaluation: EvaluationRepository,
                          private val profileCountryStates: HomeAddressRepository) : BaseViewModel() {

    /**
     * SportId for which the international evaluation toggle is added.
     */
    private val internationalSportId = 3
    /**
     * SportIds for which the scholastic toggle is withheld even when the site code is "O".
     */
    private val firstExcludedSportId = 18
    private val secondExcludedSportId = 54
    private val isLoading = MutableLiveValue<Boolean>()
    private val isStateLoading = MutableLiveValue<Boolean>()
    /**
     * Format used both to parse tournament dates and to write start and end dates into the
     * request; no time zone is set, so it uses the device default zone.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /**
     * Joins the date and time with a hyphen; updateDateTime parses this shape, and splitDate cuts
     * it apart again at the hyphen.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy-h:mm aaa", Locale.US)
    /**
     * Day-level format used for day option keys and labels and for coach day values, so entries
     * from both sources compare as equal strings.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    /**
     * Set by loadEvaluation and cleared by clearEvaluation; while it is null, most field builders
     * add nothing or fall back to defaults.
     */
    private var evaluation: GetEvaluationResponseEntity? = null
    private var countries: List<BaseModels.FilterOption>? = null
    private var states: List<BaseModels.FilterOption>? = null
    private var fieldData: List<FormFieldEditData<*>>? = null
    private var tournament: GetTournamentResponseEntity? = null
    /**
     * Current edited range. It is seeded from the evaluation and replaced by a selected
     * tournament's dates or by updateDateTime, and it is the source of dayOptions.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * One entry per coach day field: coach key, coach label and chosen day strings;
     * buildSelectedFields and rebuildCoachFields reuse and rewrite it.
     */
    private var coachFields: ArrayList<Triple<String, String, List<String>>>? = null
    /**
     * Coaches currently chosen in the attending coaches field, set from the evaluation when fields
     * are built and by setAttendingCoaches afterwards.
     */
    private var selectedCoaches: List<FormFieldOptionEntity>? = null
    /**
     * One option per calendar day in the current range, keyed and labelled with the dateFormat
     * string.
     */
    private var dayOptions: ArrayList<FormFieldOptionEntity>? = null
    private var typeOptions: ArrayList<FormFieldOptionEntity>? = null
    private var siteOptions: ArrayList<FormFieldOptionEntity>? = null
    /**
     * Country whose states are held in states. loadStates refetches only when it is asked for a
     * different id; resetCountryId sets -1 so that a following call with any other id fetches.
     */
    private var countryId: Int = 0
    private val selectedTournamentId = MutableLiveValue<Int>()
    private val selectedSiteCode = MutableLiveValue<String>()
    private val dayCount = MutableLiveValue<Int>()
    private val coachCount = MutableLiveValue<Int>()
    /**
     * Result of the last rule check; once set, it takes priority over the evaluation's own
     * violation flags in getRulePermission.
     */
    private var isValidatedScheduledEvent: GetEvaluationRuleResultResponseEntity? = null

    /**
     * Runs in viewModelScope. isLoading becomes true only when both the evaluation and the address
     * info load, and false when either call reports first == false.
     */
    fun loadEvaluation(evalId: Int) {
        viewModelScope.launch {
            val evaluationResult = profileLogEvaluation.getEvaluation(evalId)

            if (evaluationResult.first) {
                evaluation = evaluationResult.second
                // Both dates are parsed before rebuildDateOptions, which needs both to produce the
                // day list.
                startDate = DateFormatter().parseDate(evaluation?.StartDate)
                endDate = DateFormatter().parseDate(evaluation?.EndDate)
                rebuildDateOptions()

                val addressInfo = profileCountryStates.getAddressInfo()

                if (addressInfo.first) {
                    countries = addressInfo.second?.countries
                    states = addressInfo.second?.states
                    // A missing CountryId becomes 0.
                    countryId = evaluation?.CountryId ?: 0

                    loadStates(countryId)
                    isLoading.setValue(true)
                } else
                    isLoading.setValue(false)
            } else
                isLoading.setValue(false)
        }
    }

    /**
     * The order of these calls is the order the form shows the fields. hasFieldChanges compares by
     * the same index order, so the two sequences must stay in step. With no evaluation loaded, the
     * method returns an empty list and leaves fieldData unchanged.
     */
    fun buildAllFields(): List<FormFieldEditData<Any>> {
        val list = ArrayList<FormFieldEditData<Any>>()

        if (evaluation != null) {
            addRequiredHeader(list)
            addEvaluationFields(list)
            addEvaluationSite(list)
            addEvaluationType(list)
            addNonScholasticEvaluationForthPartySites(list)
            addNonInternationalEvaluation(list)
            addScheduledEvaluationLocation(list)
            addScheduledEvaluationStateProvince(list)
            addScheduledEvaluationCity(list)
            addScheduledEvaluationRange(list)
            addAttendingCoaches(list)
            addCoachFields(list)
            addPersonDay(list)
            addScheduledEvaluationNotes(list)

            fieldData = list
        }

        return list
    }

    /**
     * Builds the request when the LiveData becomes active and emits the repository's success flag
     * and message once.
     */
    fun submitEvaluation(data: List<FormFieldEditData<*>>) = liveData<Pair<Boolean, String?>> {
        val evaluationRequest = buildEvaluationRequest(data)
        emit(profileLogEvaluation.saveEvaluation(evaluationRequest))
    }

    /**
     * Matches each field by name and copies its value to a CoachSchedule property. Selection
     * fields hold Pair(selectedValue, options), so only first is taken. Fields with other names
     * are ignored, and the unchecked casts assume each named field carries the type its builder
     * gave it.
     */
    private fun buildEvaluationRequest(fieldData: List<FormFieldEditData<*>>): CoachSchedule {
        val evaluationRequest = CoachSchedule()
        // The evaluation id travels in startHour.
        evaluationRequest.startHour = evaluation?.EvalId
        // Starts empty so that each per-coach field below can add to it.
        evaluationRequest.coachDays = ArrayList()

        fieldData.forEach {
            when (it.name) {
                "AttendingCoaches" -> {
                    evaluationRequest.days = (it.value as? Pair<*, *>)?.first as List<String>?
                }
                "EvaluationEvent" -> {
                    // The selected tournament key is a string; toInt throws NumberFormatException
                    // if it is not numeric, and a null selection stays null.
                    evaluationRequest.endHour = ((it.value as? Pair<*, *>)?.first as String?)?.toInt()
                }
                "EvaluationSite" -> {
                    evaluationRequest.timeLabel = (it.value as? Pair<*, *>)?.first as String?
                }
                "State" -> {
                    evaluationRequest.title = (it.value as? Pair<*, *>)?.first as String?
                }
                "Country" -> {
                    evaluationRequest.notes = (it.value as? Pair<*, *>)?.first as String?
                }
                "EvaluationType" -> {
                    evaluationRequest.dayName = (it.value as? Pair<*, *>)?.first as String?
                }
                "EvaluationStartDate" -> {
                    // Dates are sent in isoDateFormat; a null or non-Date value leaves the
                    // property null.
                    evaluationRequest.description = (it.value as? Date)?.let { date -> isoDateFormat.format(date) }
                }
                "EvaluationEndDate" -> {
                    evaluationRequest.code = (it.value as? Date)?.let { date -> isoDateFormat.format(date) }
                }
                "Note" -> { evaluationRequest.sessionType = it.value as? String }
                "City" -> { evaluationRequest.subtitle = it.value as? String }
                "EventIsInternationalEvaluation" -> { evaluationRequest.enabled = it.value as? Boolean }
                "EventIsScholastic" -> { evaluationRequest.available = it.value as? Boolean }
            }

            // Every multi-selection field other than AttendingCoaches is a per-coach day field
            // named by the coach key. Its name is parsed as the user id of a CoachDay that carries
            // the chosen day strings.
            if (it.fieldType == MultiSelection) {
                if (it.name != "AttendingCoaches") {
                    (it.value as? Pair<*, *>)?.let { value ->
                        evaluationRequest.coachDays?.add(CoachDay(it.name.toInt(), value.first as List<String>?))
                    }
                }
            }
        }

        return evaluationRequest
    }

    /**
     * The empty name keeps this row out of every name match in buildEvaluationRequest.
     */
    private fun addRequiredHeader(list: ArrayList<FormFieldEditData<Any>>) {
        list.add(FormFieldEditData(name = "", label = "Required fields are marked", value = null,
                fieldType = RequiredHeaderView))
    }

    /**
     * Publishes the chosen site code to observers of getSelectedSiteCode.
     */
    fun setSiteCode(siteCode: String) {
        selectedSiteCode.setValue(siteCode)
    }

    /**
     * Adds the event selection, and when possible a read-only event type row, only when the
     * evaluation asks for the tournament list.
     */
    private fun addEvaluationFields(list: ArrayList<FormFieldEditData<Any>>) {
        // add tournaments
        evaluation?.let {
            if (it.IsShowTournamentList) {
                val tournamentList = ArrayList<FormFieldOptionEntity>()
                var key: String

                it.TournamentOptions?.forEach {
                    key = it.TournamentId.toString()
                    // toString turns a null TournamentId into the string "null", which is replaced
                    // by the key "-1".
                    if (key == "null")
                        key = "-1"
                    tournamentList.add(FormFieldOptionEntity(key, it.TournamentName))
                }
                list.add(FormFieldEditData(name = "EvaluationEvent",
                        label = "Event", value = Pair(evaluation?.TournamentId?.toString(), tournamentList),
                        fieldType = SingleSelection, isRequired = true))

                // add tournament type
                evaluation?.let {
                    // The type row is added only when the evaluation has a TournamentTypeId; its
                    // text comes from TournamentTypeOptions and is null if no option matches.
                    it.TournamentTypeId?.let { _ ->
                        list.add(FormFieldEditData(name = "EvaluationEventType", label = "Event type",
                                value = it.TournamentTypeOptions?.firstOrNull { option ->
                                    option.value == it.TournamentTypeId.toString()
                                }?.text,
                                fieldType = ReadOnly, isRequired = false))
                    }
                }
            }
        }
    }

    /**
     * Also stores the built options in siteOptions.
     */
    private fun addEvaluationSite(list: ArrayList<FormFieldEditData<Any>>) {
        val siteList = ArrayList<FormFieldOptionEntity>()

        evaluation?.EvalSiteOptions?.forEach {
            siteList.add(FormFieldOptionEntity(it.value, it.text))
        }

        siteOptions = siteList
        list.add(FormFieldEditData(name = "EvaluationSite",
                label = "Evaluation site", value = Pair(evaluation?.EvalSiteCode, siteOptions),
                fieldType = SingleSelection, isRequired = true))
    }

    private fun addEvaluationType(list: ArrayList<FormFieldEditData<Any>>) {
        val typeList = ArrayList<FormFieldOptionEntity>()

        evaluation?.EvalTypeOptions?.forEach {
            typeList.add(FormFieldOptionEntity(it.value, it.text))
        }

        typeOptions = typeList
        list.add(FormFieldEditData(name = "EvaluationType",
                label = "Evaluation type", value = Pair(evaluation?.EvalTypeCode, typeOptions),
                fieldType = SingleSelection, isRequired = true))
    }

    /**
     * True only for site code "O" when the sport is neither excluded id; scholastic applies the
     * same rule to a site code passed in.
     */
    private fun isShowScholatic(): Boolean {
        return evaluation?.EvalSiteCode == "O" &&
                (!(evaluation?.SportId == firstExcludedSportId || evaluation?.SportId == secondExcludedSportId))
    }

    /**
     * Rebuilds the original fields from the evaluation and compares them with the edited list by
     * position. Calling it also resets siteOptions, typeOptions and selectedCoaches from the
     * evaluation, and it may reset coachFields, just as buildAllFields does. A null list or a size
     * mismatch counts as no change.
     */
    fun hasFieldChanges(fieldData: List<FormFieldEditData<*>>?): Boolean {
        val fields = ArrayList<FormFieldEditData<Any>>()
        addRequiredHeader(fields)
        addEvaluationFields(fields)
        addEvaluationSite(fields)
        addEvaluationType(fields)
        addNonScholasticEvaluationForthPartySites(fields)
        addNonInternationalEvaluation(fields)
        addScheduledEvaluationLocation(fields)
        addScheduledEvaluationStateProvince(fields)
        addScheduledEvaluationCity(fields)
        addScheduledEvaluationRange(fields)
        addAttendingCoaches(fields)
        addCoachFields(fields)
        addPersonDay(fields)
        addScheduledEvaluationNotes(fields)

        if (fieldData != null) {
            if (fields.size == fieldData.size) {

                fieldData.forEachIndexed { index, it ->
                    if (fields[index].value is Pair<*, *>) {
                        // Only the selected value is compared, never the option lists. For
                        // example, an original Pair("12", options) against an edited Pair("15",
                        // options) compares "12" with "15" and returns true.
                        if ((fields[index].value as Pair<*, *>).first !=
                                (it.value as? Pair<*, *>)?.first) {
                            return true
                        }
                    } else {
                        // Non-pair values such as Date, String and Boolean are compared with
                        // equals.
                        if (fields[index].value != it.value)
                            return true
                    }
                }
            }
        }

        return false
    }

    private fun addNonScholasticEvaluationForthPartySites(list: ArrayList<FormFieldEditData<Any>>) {
        if (isShowScholatic()) {
            list.add(FormFieldEditData(name = "EventIsScholastic",
                    label = "Event is scholastic", value = evaluation?.IsScholasticEvent, fieldType = Toggle,
                    isRequired = false))
        }
    }

    /**
     * Added only when SportId equals internationalSportId.
     */
    private fun addNonInternationalEvaluation(list: ArrayList<FormFieldEditData<Any>>) {
        if (evaluation?.SportId == internationalSportId) {
            list.add(FormFieldEditData(name = "EventIsInternationalEvaluation",
                    label = "International evaluation", value = evaluation?.IsInternationalEvaluation,
                    fieldType = Toggle, isRequired = false))
        }
    }

    /**
     * The value pairs the evaluation's country id string with the country options converted to
     * KeyValueData.
     */
    private fun addScheduledEvaluationLocation(list: ArrayList<FormFieldEditData<Any>>) {
        val countries = this.countries?.map { KeyValueData(it.key, it.value) }

        list.add(FormFieldEditData(name = "Country",
                label = "Site location",
                value = Pair(evaluation?.CountryId?.toString(), countries),
                fieldType = InputAutoComplete))
    }

    /**
     * Makes the next loadStates call see a different id and fetch, unless that call is also passed
     * -1.
     */
    fun resetCountryId() {
        countryId = -1
    }

    /**
     * Uses whatever states list is loaded at the time, which loadStates may have replaced with
     * another country's list.
     */
    private fun addScheduledEvaluationStateProvince(list: ArrayList<FormFieldEditData<Any>>) {
        val states = this.states?.map { KeyValueData(it.key, it.value) }

        val stateId = evaluation?.StateId?.toString()

        list.add(FormFieldEditData(name = "State",
                label = "",
                value = Pair(stateId, states),
                fieldType = InputAutoComplete))
    }

    private fun addScheduledEvaluationCity(list: ArrayList<FormFieldEditData<Any>>) {
        list.add(FormFieldEditData(name = "City",
                label = "",
                value = evaluation?.City,
                fieldType = Input))
    }

    /**
     * Parses the evaluation's stored dates again instead of reading startDate and endDate, so
     * edits made through setStartDate or updateDateTime do not appear here. A null start defaults
     * to now and a null end to one hour from now, which keeps the defaulted range valid.
     */
    private fun addScheduledEvaluationRange(list: ArrayList<FormFieldEditData<Any>>) {
        var startDate = evaluation?.StartDate?.let { DateFormatter().parseDate(it) }
        var endDate = evaluation?.EndDate?.let { DateFormatter().parseDate(it) }

        if (startDate == null) {
            val calendar = Calendar.getInstance()
            startDate = calendar.getTime()
        }

        if (endDate == null) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            endDate = calendar.getTime()
        }

        list.add(FormFieldEditData(name = "EvaluationStartDate",
                label = "Evaluation start date/time", value = startDate, fieldType = DateTime, isRequired = true))
        list.add(FormFieldEditData(name = "EvaluationEndDate",
                label = "Evaluation end date/time", value = endDate, fieldType = DateTime, isRequired = true))
    }

    /**
     * The selection value is the raw AttendingCoaches list, while selectedCoaches keeps only the
     * option entries whose key appears in that list.
     */
    private fun addAttendingCoaches(list: ArrayList<FormFieldEditData<Any>>) {
        val attendingCoachOptions = evaluation?.AttendingCoachOptions?.map { FormFieldOptionEntity(it.value, it.text) }

        val attendingCoaches =
                attendingCoachOptions?.filter { evaluation?.AttendingCoaches?.contains(it.key) == true }
        selectedCoaches = attendingCoaches

        list.add(FormFieldEditData(name = "AttendingCoaches", label = "Attending coaches",
                value = Pair(first = evaluation?.AttendingCoaches, second = attendingCoachOptions), fieldType = MultiSelection, isRequired = true))
    }

    /**
     * Lists each day from startDate in steps of one calendar day while the day is before endDate,
     * keeping the start's time of day. Example: a start on day 1 at 9:00 and an end on day 3 at
     * 8:00 give days 1 and 2, while an end on day 3 at 10:00 gives days 1, 2 and 3. An invalid or
     * missing range leaves the list empty.
     */
    private fun rebuildDateOptions() {
        dayOptions = ArrayList<FormFieldOptionEntity>()

        if (isDateRangeValid()) {
            val calendar = Calendar.getInstance()
            // The !! relies on isDateRangeValid having confirmed that startDate is non-null.
            calendar.setTime(startDate!!)

            while (calendar.getTime().before(endDate)) {
                val dateStr = dateFormat.format(calendar.time)
                dayOptions?.add(FormFieldOptionEntity(dateStr, dateStr))
                calendar.add(Calendar.DATE, 1)
            }
        }
    }

    /**
     * Builds one multi-selection field per stored coach day whose UserId matches an attending
     * coach option; unmatched coach days are skipped. Stored days are parsed again and reformatted
     * with dateFormat so they match the dayOptions keys, and days for which parseDate returns null
     * are dropped.
     */
    private fun addCoachFields(list: ArrayList<FormFieldEditData<Any>>) {
        evaluation?.let {
            if (!it.CoachDays.isNullOrEmpty()) {
                // Replaced only when coach days exist; otherwise coachFields keeps its previous
                // list or stays null.
                coachFields = ArrayList()

                it.CoachDays?.forEach { coachDay ->
                    val user = it.AttendingCoachOptions?.firstOrNull { a -> a.value == coachDay.UserId.toString() }
                    val days = coachDay.Days?.mapNotNull { day ->
                        DateFormatter().parseDate(day)?.let { date -> dateFormat.format(date) }
                    }

                    if (user != null) {
                        coachFields?.add(
                                Triple(first = user.value!!, second = user.text!!, third = days ?: emptyList()))

                        val value = Pair(first = days, second = dayOptions)

                        // The field name is the coach's option value, which buildEvaluationRequest
                        // later parses as the CoachDay user id.
                        list.add(FormFieldEditData(name = user.value!!, label = user.text!!, value = value, fieldType = MultiSelection))
                    }
                }
            }
        }
    }

    /**
     * Added as read-only text, and only when the evaluation carries a count.
     */
    private fun addPersonDay(list: ArrayList<FormFieldEditData<Any>>) {
        evaluation?.RecruitingPersonDayCount?.let { v ->
            list.add(FormFieldEditData("RecruitingPersonDayCount", "Total days count",
                    value = v.toString(), fieldType = ReadOnly))
        }
    }

    private fun addScheduledEvaluationNotes(list: ArrayList<FormFieldEditData<Any>>) {
        // Null notes become an empty string.
        val value = evaluation?.Notes ?: ""
        list.add(FormFieldEditData(name = "Note", label = "Note", value = value, fieldType = TextArea))
    }

    /**
     * Returns the selected tournament's start, or the current startDate when no tournament is
     * selected; a tournament without a start date yields a null value. isoDateFormat.parse throws
     * ParseException on a string it cannot read.
     */
    fun tournamentStartDate() : FormFieldEditData<Any> {
        val date = if (tournament != null)
            tournament?.TournamentStartDate?.let { isoDateFormat.parse(it) }
        else
            startDate

        return FormFieldEditData(name = "EvaluationStartDate",
                label =  "Evaluation start date/time", value = date, fieldType = DateTime, isRequired = true)
    }

    /**
     * Works like tournamentStartDate, for the end of the range.
     */
    fun tournamentEndDate() : FormFieldEditData<Any> {
        val date = if (tournament != null)
            tournament?.TournamentEndDate?.let { isoDateFormat.parse(it) }
        else
            endDate

        return FormFieldEditData(name = "EvaluationEndDate",
                label = "Evaluation end date/time", value = date, fieldType = DateTime, isRequired = true)
    }

    /**
     * Falls back to the evaluation's city when there is no tournament or the tournament has no
     * city.
     */
    fun tournamentCity(): FormFieldEditData<Any> {
        return FormFieldEditData(name = "City",
                label = "",
                value = tournament?.TournamentCity ?: evaluation?.City,
                fieldType = Input)
    }

    /**
     * Fetches the states for a country only when id differs from countryId, and updates countryId
     * first so that repeated calls with the same id skip the fetch. The callback gets the
     * converted new list after a successful fetch, or the previous list if the fetch fails. When
     * no fetch is needed, it gets null at once.
     */
    fun loadStates(id: Int, callback: ((List<KeyValueData>?) -> Unit)? = null) {
        if (id != countryId) {
            countryId = id
            isStateLoading.setValue(true)

            viewModelScope.launch {
                val states = profileCountryStates.getDropdownOptions(id)
                // Cleared before the result is checked, so the flag drops on both success and
                // failure.
                isStateLoading.setValue(false);

                if (states.first)
                    this@EvaluationViewModel.states = states.second
                else
                    isLoading.setValue(false)

                val list = this@EvaluationViewModel.states?.map { KeyValueData(it.key, it.value) }

                callback?.invoke(list)
            }
        } else
            callback?.invoke(null)
    }

    /**
     * Changes the range without rebuilding dayOptions; updateDateTime is the path that also
     * refreshes the day list.
     */
    fun setStartDate(startDate: Date?) {
        this.startDate = startDate
    }

    fun getStartDate() = startDate

    fun setEndDate(endDate: Date?) {
        this.endDate = endDate
    }

    fun getEndDate() = endDate

    /**
     * True only when both dates are set and start is strictly before end; equal dates count as
     * invalid.
     */
    fun isDateRangeValid(): Boolean {
        startDate?.let { start ->
            endDate?.let { end ->
                return start.before(end);
            }
        }

        return false
    }

    /**
     * A positive id loads that tournament, replaces the date range with its dates and rebuilds the
     * day options; any other id clears the tournament. In both cases selectedTournamentId is
     * published after the state changes, so observers read the updated dates. A null tournament
     * leaves both dates null and the day list empty.
     */
    fun loadTournament(tournamentId: Int) {
        viewModelScope.launch {
            if (tournamentId > 0) {
                val tournamentResult = profileLogEvaluation.getTournament(tournamentId)
                tournament = tournamentResult.second
                startDate = tournament?.TournamentStartDate?.let { isoDateFormat.parse(it) }
                endDate = tournament?.TournamentEndDate?.let { isoDateFormat.parse(it) }

                rebuildDateOptions()
                selectedTournamentId.setValue(tournamentId);
            } else {
                tournament = null
                selectedTournamentId.setValue(tournamentId);
            }
        }
    }

    /**
     * Builds a request from the current fields, sends it for a rule check, and keeps the result
     * for getRulePermission and getRecruitingPersonDayCount.
     */
    fun fetchScheduledEvaluationLimit(data: List<FormFieldEditData<*>>) {
        viewModelScope.launch {
            val evaluationRequest = buildEvaluationRequest(data)

            val evaluationRuleResult = profileLogEvaluation.getEvaluationRule(evaluationRequest)
            isStateLoading.setValue(evaluationRuleResult.first)
            isValidatedScheduledEvent = evaluationRuleResult.second
        }
    }

    /**
     * Joins the picker's date and time with a hyphen into the dateTimeFormat shape, stores the
     * result as the start or the end, rebuilds the day list and publishes its size.
     * dateTimeFormat.parse throws ParseException on input of any other shape.
     */
    fun updateDateTime(date: String, time: String, isStartDateSelected: Boolean): Date? {
        val dateTime = "$date-$time"
        val parsedDate = dateTimeFormat.parse(dateTime)

        if (isStartDateSelected)
            startDate = parsedDate
        else
            endDate = parsedDate

        rebuildDateOptions()
        // rebuildDateOptions has just set dayOptions, so the published count is the number of days
        // in the new range, or 0 when the range is invalid.
        dayCount.setValue(dayOptions?.size)

        return parsedDate;
    }

    /**
     * Drops the loaded evaluation and the derived coach and rule state. Dates, tournament,
     * countries, states, countryId and the LiveValue holders are kept.
     */
    fun clearEvaluation() {
        evaluation = null
        isValidatedScheduledEvent = null
        fieldData = null
        coachFields = null
        dayOptions = null
        selectedCoaches = null
    }

    /**
     * Unlike addScheduledEvaluationLocation, this selects countryId, which was set from the
     * evaluation or by the last loadStates call that fetched.
     */
    fun tournamentCountry(): FormFieldEditData<Any> {
        val countries = this.countries?.map { KeyValueData(it.key, it.value) }

        return FormFieldEditData(name = "Country",
                label = "Site location",
                value = Pair(countryId.toString(), countries),
                fieldType = InputAutoComplete);
    }

    /**
     * Prefers the tournament's state value over the evaluation's StateId.
     */
    fun tournamentState(): FormFieldEditData<Any> {
        val states = this.states?.map { KeyValueData(it.key, it.value) }

        val stateId = tournament?.TournamentState ?: evaluation?.StateId?.toString()
        return FormFieldEditData(name = "State",
                label = "",
                value = Pair(stateId, states),
                fieldType = InputAutoComplete)
    }

    /**
     * Finds the type of the tournament with that id among the evaluation's options and returns a
     * read-only row with its text. Returns null if the tournament or its type option is not found.
     */
    fun tournamentType(newTournamentId: Int): FormFieldEditData<Any>? {
        val tournamentTypeId: Int? = evaluation?.TournamentOptions?.firstOrNull { newTournamentId == it.TournamentId }?.TournamentTypeId
        val tournamentTypeOption: ValueTextOption? =
                evaluation?.TournamentTypeOptions?.firstOrNull { it.value == tournamentTypeId.toString() }

        return if (tournamentTypeOption != null) {
            FormFieldEditData(name = "EvaluationEventType", label = "Event type",
                    value = tournamentTypeOption.text, fieldType = ReadOnly, isRequired = false)
        } else {
            null
        }
    }

    /**
     * Applies the same rule as isShowScholatic, but to siteCode instead of the stored
     * EvalSiteCode; null means no toggle.
     */
    fun scholastic(siteCode: String): FormFieldEditData<Any>? {
        return if (siteCode == "O" && !(evaluation?.SportId == firstExcludedSportId || evaluation?.SportId == secondExcludedSportId)) {
            FormFieldEditData(name = "EventIsScholastic",
                    label = "Event is scholastic", value = evaluation?.IsScholasticEvent, fieldType = Toggle,
                    isRequired = false);
        } else {
            null;
        }
    }

    /**
     * Produces one day field per selected coach. Coaches already in coachFields keep their stored
     * days, while new coaches get every day in the range preselected and are appended to
     * coachFields if it exists. Returns an empty list when no coaches are selected.
     */
    fun buildSelectedFields(): List<FormFieldEditData<Any>> {
        val fieldData = ArrayList<FormFieldEditData<Any>>()
        val days: List<String>? = dayOptions?.mapNotNull { it.key }

        if (selectedCoaches != null) {
            selectedCoaches?.forEach {
                val field: Triple<String, String, List<String>>? = coachFields?.firstOrNull() { f -> it.key == f.first };

                if (field != null) {
                    fieldData.add(FormFieldEditData(name = field.first, label = field.second,
                            value = Pair(field.third, dayOptions), fieldType = MultiSelection));
                } else {
                    fieldData.add(FormFieldEditData(name = it.key!!, label = it.value!!,
                            value = Pair(days, dayOptions), fieldType = MultiSelection));
                    coachFields?.add(Triple(it.key!!, it.value!!, days ?: emptyList()))
                }
            }
        }

        return fieldData;
    }

    /**
     * Discards the stored per-coach days and rebuilds coachFields with every selected coach set to
     * all days in the current range, then returns one field per entry. If coachFields is null,
     * nothing is stored and the result is empty.
     */
    fun rebuildCoachFields(): List<FormFieldEditData<Any>> {
        coachFields?.clear()
        val days: List<String>? = dayOptions?.mapNotNull { it.key }

        selectedCoaches?.let {
            val selectedFields = it.map { c -> Triple(c.key!!, c.value!!, days ?: emptyList()) }
            coachFields?.addAll(selectedFields)
        }

        val fields = ArrayList<FormFieldEditData<Any>>()

        coachFields?.forEach {
            fields.add(FormFieldEditData(name = it.first, label = it.second, value = Pair(it.third, dayOptions),
                fieldType = MultiSelection));
        }

        return fields
    }

    /**
     * Maps the selected keys back to option entries, dropping keys without a matching option;
     * coachCount publishes the number kept.
     */
    fun setAttendingCoaches(selectedValue: List<String>?) {
        val attendingCoachOptions = evaluation?.AttendingCoachOptions?.map { FormFieldOptionEntity(it.value, it.text) }

        val attendingCoaches:  List<FormFieldOptionEntity>? = attendingCoachOptions?.filter { it.key in (selectedValue ?: emptyList()) }
        selectedCoaches = attendingCoaches
        coachCount.setValue(attendingCoaches?.size)
    }

    /**
     * Formats with dateTimeFormat and splits at the hyphen. The date part uses slashes, so the
     * hyphen between date and time is the only one, and first and last give the "MM/dd/yyyy" and
     * "h:mm aaa" parts.
     */
    fun splitDate(evaluationDate: Date): Pair<String, String> {
        val dateStr = dateTimeFormat.format(evaluationDate)
        val split = dateStr.split("-")

        return Pair(split.first(), split.last())
    }

    fun getSelectedTournamentId() : MutableLiveValue<Int> {
        return selectedTournamentId;
    }

    fun getSelectedSiteCode(): MutableLiveValue<String> {
        return selectedSiteCode;
    }

    fun getIsLoading(): MutableLiveValue<Boolean> {
        return isLoading;
    }

    fun getIsStateLoading(): MutableLiveValue<Boolean> {
        return isStateLoading;
    }

    fun getDayCount() : MutableLiveValue<Int> {
        return dayCount;
    }

    fun getCoachCount() : MutableLiveValue<Int> {
        return coachCount;
    }

    /**
     * Returns Pair(true, message) when a violation applies and Pair(false, "Evaluation
     * Permissible") otherwise. A stored rule check decides first, and a violation counts there
     * only when CanApplyNewRules is true. Without a check, the evaluation's Violation flag gives
     * Pair(true, CoachMessage), and null is returned when there is no violation or nothing is
     * loaded.
     */
    fun getRulePermission(): Pair<Boolean, String?>? {
        if (isValidatedScheduledEvent != null) {
            return if (isValidatedScheduledEvent?.CanApplyNewRules == true) {
                if (isValidatedScheduledEvent?.Violation == true) {
                    Pair(true, isValidatedScheduledEvent!!.CoachMessage)
                } else {
                    Pair(false, "Evaluation Permissible")
                }
            } else {
                return Pair(false, "Evaluation Permissible")
            }
        } else if (evaluation != null) {
            if (evaluation?.Violation == true) {
                return Pair(true, evaluation!!.CoachMessage)
            }
        }

        return null;
    }

    /**
     * Returns 0 until a rule check has returned a count.
     */
    fun getRecruitingPersonDayCount(): Int {
        return isValidatedScheduledEvent?.RecruitingPersonDayCount ?: 0;
    }
}
