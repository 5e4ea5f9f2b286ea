/*
 * Prepares and tracks a contact-logging form. loadContact fetches a contact plus country and state
 * lists, and getFormFields turns them into eight editable field descriptors. Edited fields flow
 * back through buildContactRequest into a FormControl, which goes either to a rule check (kept in
 * contactRuleResult and read by getRuleViolation) or to saveContact. contactLoaded and
 * ruleCheckState are the observable outputs, while contact, countries, states and
 * selectedCountryId are shared state written from viewModelScope coroutines. getFormFields and
 * hasUnsavedChanges reflect the contact only after contactLoaded has reported true.
 */
package app.compliance

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.util.DateFormatter
import jumpforward.feature.tortarex.data.entity.GetContactResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import kotlinx.coroutines.launch
import prospect.profile.ContactRepository
import prospect.profile.HomeAddressRepository
import tortarex.model.FormControl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ContactFormViewModel(private val profileLogContact: ContactRepository, private val profileCountryStates: HomeAddressRepository) : BaseViewModel() {

    /**
     * Receives true once both the contact and the address lists are in, and false if either
     * request fails or a later state reload fails.
     */
    val contactLoaded = MutableLiveValue<Boolean>()
    /**
     * Carries the rule-check outcome, but loadStates also sets it true before its request and
     * false after it.
     */
    val ruleCheckState = MutableLiveValue<Boolean>()

    private var contact: GetContactResponseEntity? = null
    private var countries: List<BaseModels.FilterOption>? = null
    private var states: List<BaseModels.FilterOption>? = null
    private var formFields: List<FormFieldEditData<*>>? = null
    /**
     * Remembers which country's states are held in states, so loadStates can skip a fetch for the
     * same id.
     */
    private var selectedCountryId = 0
    /**
     * Fallback date for a contact without a usable ContactDate, created once per load so repeated
     * field builds get the same value.
     */
    private var defaultContactDate: Date? = null
    /**
     * Format of the contact date sent in the request.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /**
     * The single "-" in this pattern is what splitContactDateTime splits on and
     * parseContactDateTime rejoins with.
     */
    private val displayDateFormat = SimpleDateFormat("MM/dd/yyyy-h:mm aaa", Locale.US)

    private var contactRuleResult: GetContactRuleResultResponseEntity? = null

    /**
     * Clears only the contact and the rule result; countries, states and formFields keep their old
     * values.
     */
    fun clearContact() {
        contact = null
        contactRuleResult = null
    }

    fun loadContact(contactId: Int) {
        viewModelScope.launch {
            val response = profileLogContact.getContact(contactId)
            if (response.first) {
                contact = response.second
                // Reset here so the fallback date is created fresh for this contact rather than
                // reused from a previous one.
                defaultContactDate = null

                val addressResponse = profileCountryStates.getAddressInfo()
                if (addressResponse.first) {
                    countries = addressResponse.second?.countries
                    states = addressResponse.second?.states
                    selectedCountryId = contact?.CountryId ?: 0
                    // selectedCountryId was just set to this same id, so this call takes the
                    // no-fetch branch and keeps the states from getAddressInfo.
                    loadStates(selectedCountryId)
                    contactLoaded.setValue(true)
                } else {
                    contactLoaded.setValue(false)
                }
            } else {
                contactLoaded.setValue(false)
            }
        }
    }

    /**
     * Split a contact date into its display date and time parts
     */
    fun splitContactDateTime(contactDate: Date): Pair<String, String> {
        // Formatting gives "MM/dd/yyyy" and "h:mm aaa" parts joined by "-", so first() is the date
        // and last() the time.
        val parts = displayDateFormat.format(contactDate).split("-")
        return Pair(parts.first(), parts.last())
    }

    fun checkContactRules(data: List<FormFieldEditData<*>>) {
        viewModelScope.launch {
            val form = buildContactRequest(data)
            val response = profileLogContact.checkContactRule(form)
            // The result is stored even when the call reports failure, so getRuleViolation reads
            // whatever the repository returned.
            contactRuleResult = response.second
            ruleCheckState.setValue(response.first)
        }
    }

    /**
     * Rule-check results take priority over the loaded contact. A non-null pair means a verdict:
     * (true, coach message) for a violation, or (false, "Contact Permissible") when rules don't
     * apply or nothing is violated. Null means there is nothing to report.
     */
    fun getRuleViolation(): Pair<Boolean, String?>? {
        return when {
            contactRuleResult != null -> {
                //contact rule result is available
                when {
                    contactRuleResult!!.CanApplyNewRules -> {
                        //see if violation has occurred
                        return when (contactRuleResult!!.Violation) {
                            true -> Pair(true, contactRuleResult!!.CoachMessage)
                            else -> Pair(false, "Contact Permissible")
                        }
                    }
                    else -> Pair(false, "Contact Permissible")
                }
            }
            // Reached only before any rule check has run or after clearContact; a loaded contact
            // without a violation yields null, not a permissible pair.
            contact != null -> {
                //contact has already been loaded
                when (contact!!.Violation) {
                    true -> Pair(true, contact!!.CoachMessage)
                    else -> null
                }
            }
            else -> {
                //no violation info available
                null
            }
        }
    }

    /**
     * Rebuilds the fields on every call and caches them in formFields; with no contact loaded it
     * returns an empty list.
     */
    fun getFormFields(): List<FormFieldEditData<Any>> {
        if (this.contact != null) {
            this.formFields = buildFormFields(this.contact!!, this.countries, this.states)
            return this.formFields as List<FormFieldEditData<Any>>
        }
        return ArrayList()
    }

    /**
     * Load states for a particular country
     */
    fun loadStates(countryId: Int, callback: ((List<KeyValueData>?) -> Unit)? = null) {
        // A fetch happens only for a new id, so repeated selection of the same country costs no
        // request.
        if (countryId != selectedCountryId) {
            selectedCountryId = countryId
            ruleCheckState.setValue(true)
            viewModelScope.launch {
                val response = profileCountryStates.getDropdownOptions(countryId)
                ruleCheckState.setValue(false)
                if (response.first) {
                    states = response.second
                } else {
                    // Setting the id to -1 makes a retry with the same country id fetch again
                    // instead of being skipped.
                    resetSelectedCountryId()
                    contactLoaded.setValue(false)
                }
                // The callback gets the current states, which are the old list when the fetch
                // failed.
                callback?.let {
                    it(this@ContactFormViewModel.states?.map { KeyValueData(it.key, it.value) })
                }
            }
        } else {
            // A null argument tells the caller that the state options did not change.
            callback?.let { it(null) }
        }
    }

    /**
     * Compares the given fields by index against fields rebuilt from the loaded contact, so both
     * lists must follow buildFormFields' order. For pair values only the selected part (first)
     * counts, so differing option lists don't mark the form dirty. A list of a different size
     * reports no changes.
     */
    fun hasUnsavedChanges(formFields: List<FormFieldEditData<*>>?): Boolean {
        var oData: FormFieldEditData<Any>?
        var dirty = false

        // States are passed as null because only first is compared for the state pair, and the
        // option list never affects the result.
        val updatedFields = buildFormFields(this.contact, this.countries, null)

        if (formFields?.size == updatedFields.size) {
            formFields?.forEachIndexed { i, nData ->
                oData = updatedFields[i]

                val oValue = oData!!.value

                val nValue = nData.value
                if (oValue is Pair<*, *>) {
                    if (oValue.first != (nValue as? Pair<*, *>)?.first) {
                        dirty = true
                        return@forEachIndexed
                    }
                } else {
                    if (oValue != nValue) {
                        dirty = true
                        return@forEachIndexed
                    }
                }
            }
        }

        return dirty
    }

    /**
     * Compares calendar year, then month, then day of year; the time of day is ignored. A moment
     * earlier today returns false, while any moment yesterday returns true. A null date returns
     * false.
     */
    fun isPastDate(selectedDate: Date?): Boolean {
        selectedDate?.let {
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.time = it

            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = Date()

            if (selectedCalendar[Calendar.YEAR] < currentCalendar[Calendar.YEAR]) {
                return true

            } else if (selectedCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR]) {
                if (selectedCalendar[Calendar.MONTH] < currentCalendar[Calendar.MONTH]) {
                    return true

                } else if (selectedCalendar[Calendar.MONTH] == currentCalendar[Calendar.MONTH]) {
                    if (selectedCalendar[Calendar.DAY_OF_YEAR] < currentCalendar[Calendar.DAY_OF_YEAR]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * -1 differs from any country id stored from a contact, so the next loadStates call always
     * fetches.
     */
    fun resetSelectedCountryId() {
        selectedCountryId = -1
    }

    /**
     * Inverse of splitContactDateTime; SimpleDateFormat.parse throws ParseException when the
     * joined text doesn't match the pattern.
     */
    fun parseContactDateTime(date: String, time: String): Date? {
        return displayDateFormat.parse("$date-$time")
    }

    /**
     * The order here is the order hasUnsavedChanges relies on when it compares fields by index.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildFormFields(contact: GetContactResponseEntity?, countries: List<BaseModels.FilterOption>?, states: List<BaseModels.FilterOption>?): List<FormFieldEditData<Any>> {
        val fields = ArrayList<FormFieldEditData<Any>>()

        fields.add(buildRequiredHeaderField())
        fields.add(buildContactDateField(contact))
        fields.add(buildContactSiteField(contact))
        fields.add(buildCountryField(contact, countries))
        fields.add(buildStateField(contact, states))
        fields.add(buildCityField(contact))
        fields.add(buildAttendingCoachesField(contact))
        fields.add(buildNoteField(contact))

        return fields
    }

    private fun buildRequiredHeaderField(): FormFieldEditData<Any> {
        return FormFieldEditData("", "Required fields are marked", null, FormFieldTypesEnum.RequiredHeaderView)
    }

    /**
     * Called on every getFormFields and hasUnsavedChanges, so the cached default keeps an
     * unchanged fallback date from counting as an edit.
     */
    private fun buildContactDateField(contact: GetContactResponseEntity?): FormFieldEditData<Any> {
        // A missing or unparsable contact date falls back to the time the form was first built.
        var contactDate = contact?.ContactDate?.let { DateFormatter().parseDate(it) }
        if (contactDate == null)
            contactDate = defaultContactDate ?: Calendar.getInstance().time.also { defaultContactDate = it }

        return FormFieldEditData("ContactDate", "Contact date/time", contactDate, FormFieldTypesEnum.DateTime, true)
    }

    private fun buildContactSiteField(contact: GetContactResponseEntity?): FormFieldEditData<Any> {
        val contactSiteOptions = ArrayList<FormFieldOptionEntity>()
        contact?.EvalSiteOptions?.forEach {
            contactSiteOptions.add(FormFieldOptionEntity(it.value, it.text))
        }

        // The value pairs the selected site code with its options, matching what
        // buildContactRequest reads from first.
        return FormFieldEditData("ContactSite", "Contact site", Pair(contact?.EvalSiteCode, contactSiteOptions), FormFieldTypesEnum.SingleSelection, true)
    }

    private fun buildCountryField(contact: GetContactResponseEntity?, countries: List<BaseModels.FilterOption>?): FormFieldEditData<Any> {
        val countryOptions = countries?.map { KeyValueData(it.key, it.value) }
        // The country id is kept as text here, and buildContactRequest turns it back into an int
        // with toInt().
        return FormFieldEditData("Country", "Site location", Pair(contact?.CountryId?.toString(), countryOptions), FormFieldTypesEnum.InputAutoComplete)
    }

    private fun buildStateField(contact: GetContactResponseEntity?, states: List<BaseModels.FilterOption>?): FormFieldEditData<Any> {
        val countryOptions = states?.map { KeyValueData(it.key, it.value) }
        return FormFieldEditData("State", "", Pair(contact?.StateId?.toString(), countryOptions), FormFieldTypesEnum.InputAutoComplete)
    }

    private fun buildCityField(contact: GetContactResponseEntity?): FormFieldEditData<Any> {
        return FormFieldEditData("City", "", contact?.City, FormFieldTypesEnum.Input)
    }

    private fun buildAttendingCoachesField(contact: GetContactResponseEntity?): FormFieldEditData<Any> {
        // Each selected coach is turned into integer text, so first is a list of strings that
        // buildContactRequest casts to List<String>.
        val selectedCoaches = contact?.AttendingCoaches?.map { it.toInt().toString() }
        val coachOptions = contact?.AttendingCoachOptions?.map { return@map FormFieldOptionEntity(it.value, it.text) }

        return FormFieldEditData("AttendingCoaches", "Attending coaches", Pair(selectedCoaches, coachOptions), FormFieldTypesEnum.MultiSelection, true)
    }

    private fun buildNoteField(contact: GetContactResponseEntity?): FormFieldEditData<Any> {
        // A missing note becomes an empty string, so a contact without notes compares equal to an
        // untouched empty text area.
        return FormFieldEditData("Note", "Note", contact?.Notes?: "", FormFieldTypesEnum.TextArea)
    }

    /**
     * Fields are matched by name, so their order doesn't matter here, and names not listed are
     * ignored. Each value goes to the FormControl setter shown; the country and state ids are
     * parsed with toInt(), which throws NumberFormatException on non-numeric text.
     */
    private fun buildContactRequest(form: List<FormFieldEditData<*>>): FormControl {
        val control = FormControl()
        // The loaded contact's id is carried through setSortOrder, and it is null when no contact
        // is loaded.
        control.setSortOrder(contact?.ContactId)

        form.forEach { field ->
            when (field.name) {
                "ContactDate" -> {
                    val date = field.value as? Date
                    control.setName(date?.let { isoDateFormat.format(it) })
                }
                "ContactSite" -> {
                    val evalSite = field.value as? Pair<*, *>
                    control.setHelpText(evalSite?.first as String?)
                }
                "AttendingCoaches" -> {
                    val selectedCoaches = field.value as? Pair<*, *>
                    control.setChoices(selectedCoaches?.first as List<String>?)
                }

                "City" -> {
                    control.setLabel(field.value as? String)
                }

                "Country" -> {
                    val country = field.value as? Pair<*, *>
                    control.setRowCount((country?.first as String?)?.toInt())
                }

                "State" -> {
                    val state = field.value as? Pair<*, *>
                    control.setColumnCount((state?.first as String?)?.toInt())
                }

                "Note" -> {
                    control.setDefaultValue(field.value as? String)
                }
            }
        }

        return control
    }

    /**
     * The liveData block runs once the returned LiveData has an active observer and emits the
     * repository's pair from saveContact as it is.
     */
    fun observeContactRuleResult(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String>> {
        return liveData {

            val response = profileLogContact.saveContact(buildContactRequest(data))
            emit(response)
        }
    }
}
