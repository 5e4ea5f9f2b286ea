/*
 * Backs a club edit form. It builds the form fields from the current club and caches them, and
 * fills the state field's suggestion list from loaded address key values. It detects edits by
 * comparing the fields against a freshly built set, and turns them into a request map for saving.
 * setClub drops the cache, so getFormFields rebuilds the fields from the new club. loadStates
 * looks up the StateId field in the cached list, so getFormFields should run before it.
 */
package app.preference.listener

import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.HomeAddressRepository
import prospect.profile.SettingsRepository

internal class ProfileClubEditViewModel(
    private val profileCountryState: HomeAddressRepository,
    private val profileClubEdit: SettingsRepository,
) :
    BaseViewModel() {

    /**
     * Cached fields shared by getFormFields and loadStates; null means the next getFormFields
     * rebuilds them from club.
     */
    private var formFields: List<FormFieldEditData<*>>? = null
    private var club: RecruitClubEntity? = null

    /**
     * The order here is part of the contract, because hasChanges compares a caller's list with a
     * fresh build position by position.
     */
    private fun buildFormFields(club: RecruitClubEntity?): List<FormFieldEditData<Any>> {
        return buildList {
            add(clubNameField(club))
            add(teamNameField(club))
            add(stateIdField(club))
            add(coachFirstNameField(club))
            add(coachLastNameField(club))
            add(coachEmailField(club))
            add(coachMobilePhoneField(club))
        }
    }

    private fun clubNameField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "ClubName",
        value = club?.ClubName ?: "",
        label = "Club name",
        fieldType = FormFieldTypesEnum.Input,
        isRequired = true
    )

    /**
     * The value pairs the selected id as a string, null when there is no club or StateId, with a
     * mutable suggestion list that loadStates appends to.
     */
    private fun stateIdField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "StateId",
        value = Pair(club?.StateId?.toString(), ArrayList<KeyValueData>()),
        label = "Club state",
        fieldType = FormFieldTypesEnum.InputAutoComplete,
        isRequired = true
    )

    private fun coachEmailField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "CoachEmail",
        value = club?.CoachEmail ?: "",
        label = "Coach email",
        fieldType = FormFieldTypesEnum.EmailWithCheck,
        isRequired = true,
        emailField = true
    )

    private fun coachFirstNameField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "CoachFirstName",
        value = club?.CoachFirstName ?: "",
        label = "Coach first name",
        fieldType = FormFieldTypesEnum.Input,
        isRequired = true
    )

    private fun coachLastNameField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "CoachLastName",
        value = club?.CoachLastName ?: "",
        label = "Coach last name",
        fieldType = FormFieldTypesEnum.Input,
        isRequired = true
    )

    private fun coachMobilePhoneField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "CoachMobilePhone",
        value = club?.CoachMobilePhone ?: "",
        label = "Coach mobile phone",
        fieldType = FormFieldTypesEnum.PhoneWithCheck,
        isRequired = true
    )

    private fun teamNameField(club: RecruitClubEntity?) = FormFieldEditData<Any>(
        name = "TeamName",
        value = club?.TeamName ?: "",
        label = "Team name",
        fieldType = FormFieldTypesEnum.Input,
        isRequired = true
    )

    /**
     * ClubId is included only when the held club has one. Autocomplete fields send the pair's
     * first element, which is the selected id string or null.
     */
    private fun toRequestMap(formData: List<FormFieldEditData<*>>): Map<String, Any?> {
        return buildMap {
            club?.ClubId?.toInt()?.let { this["ClubId"] = it }
            formData.forEach {
                when (it.fieldType) {
                    FormFieldTypesEnum.InputAutoComplete -> (it.value as? Pair<*, *>)?.let { value ->
                        this[it.name] = value.first
                    }
                    else -> {
                        // The key is set to null first, so anything but a string with visible
                        // characters is sent as null: "  " becomes null, and "Bob" stays "Bob".
                        this[it.name] = null
                        val itemValue = it.value as? String
                        if (itemValue.isNullOrEmpty().not() && itemValue.isNullOrBlank().not()) {
                            this[it.name] = it.value
                        }
                    }
                }
            }
        }
    }

    /**
     * The repository result is emitted whether or not it carried states. Suggestions are appended,
     * not replaced, so a second call adds the same entries again.
     */
    fun loadStates() = liveData {
        val state = profileCountryState.getAddressKeyValues()
        state.second?.let { newStates ->
            // The loaded states become the suggestions of the state field
            val indexer = (formFields?.first { it.name == "StateId" })?.value
            // The cast is unchecked; it relies on stateIdField having stored an ArrayList as the
            // second element.
            val value = indexer as Pair<*, ArrayList<KeyValueData>>
            value.second.addAll(newStates)
        }
        emit(state)
    }

    fun loadStateName(id: Int) = liveData {
        // Emits whatever profileClubEdit.removeEntry returns for the given id.
        emit(profileClubEdit.removeEntry(id))
    }

    fun setClub(club: RecruitClubEntity?) {
        // Dropping the cache also drops any suggestions loadStates added to the old StateId field.
        formFields = null
        this.club = club
    }

    fun getClub() = club

    /**
     * Builds once per club and then returns the same list instance, so edits made to it by callers
     * persist here.
     */
    fun getFormFields(): List<FormFieldEditData<*>> {
        if (formFields == null) formFields = buildFormFields(club)
        return formFields!!
    }

    /**
     * Returns false for a null list or one whose size differs from a fresh build. Otherwise it
     * returns true at the first position whose value differs from the value built from the given
     * club, for example "" versus "A".
     */
    fun hasChanges(list: List<FormFieldEditData<*>>?, club: RecruitClubEntity?): Boolean {
        list?.let {
            val origin = buildFormFields(club)
            if (origin.size != list.size) return@let
            list.forEachIndexed { index, value ->
                when (value.fieldType) {
                    FormFieldTypesEnum.InputAutoComplete -> {
                        // Only the selected id is compared; suggestion lists never count as a
                        // change.
                        val cacheValue = (origin[index].value as? Pair<*, *>)?.first as String?
                        val currentValue = (value.value as? Pair<*, *>)?.first as String?
                        if (cacheValue != currentValue) return true
                    }
                    else -> {
                        // Non-string values become null on both sides, so they never register as
                        // changes.
                        val cacheValue = (origin[index].value as? String)
                        val currentValue = (value.value as? String)
                        if (cacheValue != currentValue) return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Emits the repository's save result for the map built from the given fields.
     */
    fun saveClubData(data: List<FormFieldEditData<*>>) = liveData {
        val request = toRequestMap(formData = data)
        emit(profileClubEdit.saveSettings(request))
    }
}
