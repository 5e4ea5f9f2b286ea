/*
 * Builds the editable fields of an athlete's athletic profile from a stored entity, detects
 * whether the user changed any of them, and sends the edited values to the repository. The entity
 * is stored through setAthleticRelatedInfo, and createFormFields turns it into twelve fields in a
 * fixed order, or into an empty list when it is null. hasChangesFrom rebuilds fields from an
 * initial entity and compares them with the edited ones by position, so both lists must keep that
 * order. validateFields maps the edited fields to a name-to-value map and emits the repository's
 * result; verified height and weight are taken from the stored entity, so it should be set before
 * saving.
 */
package profile

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.profile.list.OptionsFactory
import jumpforward.feature.tortarex.data.entity.HeightInfoEntity
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.WeightInfoEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.AthleticInfoRepository
import com.google.gson.Gson

/**
 * The repository is used both to format verified height and weight for display and to save the
 * edited form.
 */
class AthleticRelatedFormViewModel(private val profileAthleticRelated: AthleticInfoRepository) :
    BaseViewModel() {

    /**
     * A null value gives an empty field list and leaves verified height and weight out of the
     * saved map.
     */
    private var athleticRelatedInfo: RecruitAthleticRelatedInfoEntity? = null
    /**
     * Builds a new list on every call, so edits made to an earlier list are not kept here.
     */
    fun getFormFields(): List<FormFieldEditData<Any>> = createFormFields(athleticRelatedInfo)
    fun getAthleticRelatedInfo(): RecruitAthleticRelatedInfoEntity? {
        return athleticRelatedInfo
    }

    /**
     * Returns false when fields is null or when the two lists differ in length, so a length
     * mismatch reads as unchanged. Otherwise it stops at the first differing field, choosing the
     * comparison by the edited field's type.
     */
    fun hasChangesFrom(
        fields: List<FormFieldEditData<*>>?,
        initData: RecruitAthleticRelatedInfoEntity?
    ): Boolean {
        return if (fields != null) {
            val initFields = createFormFields(initData)
            if (initFields.size != fields.size) {
                return false
            }
            fields.forEachIndexed { i, updatedFormField ->
                when (updatedFormField.fieldType) {
                    // Example: an initial id of 5 and an edited "5" match; initial null against
                    // edited "3" compares "null" with "3" and counts as a change; two nulls are
                    // skipped.
                    FormFieldTypesEnum.SingleSelection, FormFieldTypesEnum.Height -> {
                        val prevValue =
                            (initFields[i].value as? Pair<Int?, List<FormFieldOptionEntity>>)?.first
                        val currValue =
                            (updatedFormField.value as? Pair<String?, List<FormFieldOptionEntity>>)?.first
                        // The initial value is an id, the edited one its text form
                        if ((prevValue != null || currValue != null) && prevValue.toString() != currValue) return true
                    }
                    FormFieldTypesEnum.Toggle -> {
                        // A value that is not a Boolean casts to null, so a missing toggle and a
                        // false toggle differ.
                        val prevValue = initFields[i].value as? Boolean?
                        val currValue = updatedFormField.value as? Boolean?
                        if (prevValue != currValue) return true
                    }
                    FormFieldTypesEnum.MultiSelection -> {
                        // Event ids were already turned into strings in
                        // createRecruitEventIdsField, so they compare directly with the edited
                        // string selections.
                        val prevSelectedValues =
                            (initFields[i].value as? Pair<List<String>?, List<FormFieldOptionEntity>>)?.first
                        val currSelectedValues =
                            (updatedFormField.value as? Pair<List<String>?, List<FormFieldOptionEntity>>)?.first
                        // Two null selections count as equal; a null against a list counts as a
                        // change.
                        if (!areStringListsEqual(prevSelectedValues, currSelectedValues)) {
                            return true
                        }
                    }
                    else -> {
                        // Covers Input, Weight and the verified types; a value that is not a
                        // String casts to null, so two such values compare equal.
                        val prevValueString = initFields[i].value as? String
                        val updatedValueString = updatedFormField.value as? String
                        if (prevValueString != updatedValueString) return true
                    }
                }

            }
            // Reached only when every field matched.
            false
        } else false
    }

    /**
     * Order-sensitive: ["1","2"] and ["2","1"] are unequal. Two nulls are equal; a null on one
     * side only gives false.
     */
    private fun areStringListsEqual(list1: List<String>?, list2: List<String>?): Boolean {
        when {
            list1 == null && list2 == null -> return true
            list1 == null || list2 == null -> return false
            list1.size != list2.size -> return false
            // Sizes are equal at this point, so list2[i] stays in range. Example: ["1","2"]
            // against ["1","3"] gives [true, false], so the result is false.
            list1.asSequence().mapIndexed { i, element ->
                element == list2[i]
            }.all { it } -> return true
            else -> return false
        }
    }

    /**
     * A verified height becomes display text of type HeightWithVerify; a null from the repository
     * becomes an empty string. Otherwise the field holds a pair of the raw Value and the height
     * options, for selection.
     */
    fun createHeightField(height: HeightInfoEntity?): FormFieldEditData<Any> {
        val formFieldType: FormFieldTypesEnum
        val value: Any
        if (height != null && height.ShowVerified) {
            val heightValue =
                profileAthleticRelated.getHeightValue(Gson().toJson(height), false) ?: ""
            value = heightValue
            formFieldType = FormFieldTypesEnum.HeightWithVerify
        } else {
            // Each option from OptionsFactory is copied into a FormFieldOptionEntity with its
            // value and text.
            value = Pair(height?.Value, OptionsFactory().getHeightOptions().map {
                FormFieldOptionEntity(it.value, it.text)
            })
            formFieldType = FormFieldTypesEnum.Height
        }
        return FormFieldEditData(
            "height",
            "Height",
            value = value,
            fieldType = formFieldType
        )
    }

    /**
     * A verified weight becomes repository text of type WeightWithVerify. An unverified one
     * becomes its number as text, for example 180 becomes "180", or an empty string when the
     * weight or its value is missing.
     */
    fun createWeightField(weight: WeightInfoEntity?): FormFieldEditData<Any> {
        val formFieldType: FormFieldTypesEnum
        val value: Any
        if (weight != null && weight.ShowVerified) {
            val weightValue =
                profileAthleticRelated.getWeightValue(
                    Gson().toJson(weight), false
                ) ?: ""
            value = weightValue
            formFieldType = FormFieldTypesEnum.WeightWithVerify
        } else {
            value = weight?.Value?.toString() ?: ""
            formFieldType = FormFieldTypesEnum.Weight
        }
        return FormFieldEditData(
            "weight",
            "Weight",
            value = value,
            fieldType = formFieldType
        )
    }

    fun setAthleticRelatedInfo(info: RecruitAthleticRelatedInfoEntity?) {
        this.athleticRelatedInfo = info
    }

    /**
     * Does no local checks: it builds the map and saves it. The block runs once the returned
     * LiveData gains an active observer and emits the repository's pair once.
     */
    fun validateFields(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String>> = liveData {
        val fieldsMap = data.buildFieldMap()
        val result = profileAthleticRelated.saveAthleticInfo(fieldsMap)
        emit(result)
    }


    /**
     * The order of these calls sets the index positions that hasChangesFrom relies on.
     */
    private fun createFormFields(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity?) = mutableListOf<FormFieldEditData<Any>>().apply {
        athleticRelatedInfo?.run {
            add(createRecruitedPositionField(this))
            add(createOnIxleVexField(this))
            add(createHeightField(this.Height))
            add(createWeightField(this.Weight))
            add(createRecruitEventIdsField(this))
            add(createOtherSportsField(this))
            add(createJerseyNumberField(this))
            add(createSsnField(this))
            add(createConferenceField(this))
            add(createHomeColorField(this))
            add(createAwayColorField(this))
            add(createAthleticHonorsField(this))
        }
    }

    private fun createRecruitedPositionField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        // A placeholder option with a null value is put first so "no position" can be chosen; when
        // there are no positions the list stays empty, without the placeholder.
        val list =
            athleticRelatedInfo.SportPositions?.toMutableList()?.apply {
                add(
                    0,
                    FormFieldOptionEntity(null, "Please select")
                )
            }
                ?: mutableListOf()
        return FormFieldEditData(
            "recruitedPositionId",
            "Recruited position",
            value = Pair(athleticRelatedInfo.RecruitedPositionId, list),
            fieldType = FormFieldTypesEnum.SingleSelection
        )
    }

    private fun createOnIxleVexField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "onIxleVex",
            "On recruiting board?",
            value = athleticRelatedInfo.OnIxleVex,
            fieldType = FormFieldTypesEnum.Toggle
        )
    }

    private fun createOtherSportsField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "otherSports",
            "Other sports",
            value = athleticRelatedInfo.OtherSports ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createRecruitEventIdsField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "recruitEventIds",
            "Event(s) attended",
            value = Pair(
                athleticRelatedInfo.RecruitEventIds?.map { it.toString() },
                athleticRelatedInfo.EventOptions
            ),
            fieldType = FormFieldTypesEnum.MultiSelection
        )
    }

    private fun createJerseyNumberField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "jerseyNumber",
            "Jersey #",
            value = athleticRelatedInfo.JerseyNumber ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createSsnField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "ssn",
            "SSN/School ID",
            value = athleticRelatedInfo.SSN ?: "",
            isSensitive = true,
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createAthleticHonorsField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "athleticHonors",
            "Athletic honors",
            value = athleticRelatedInfo.AthleticHonors ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createAwayColorField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "awayColor",
            "Away color",
            value = athleticRelatedInfo.AwayColor ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createHomeColorField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "homeColor",
            "Home color",
            value = athleticRelatedInfo.HomeColor ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    private fun createConferenceField(athleticRelatedInfo: RecruitAthleticRelatedInfoEntity): FormFieldEditData<Any> {
        return FormFieldEditData(
            "conference",
            "Conference",
            value = athleticRelatedInfo.Conference ?: "",
            fieldType = FormFieldTypesEnum.Input
        )
    }

    // Converts the edited form fields into the payload sent to the repository
    private fun List<FormFieldEditData<*>>.buildFieldMap(): Map<String, Any?> {
        val fieldsMap = mutableMapOf<String, Any?>()
        for (field in this) {
            when(field.fieldType) {
                // A null or empty selection is sent as null; otherwise each string is parsed, so
                // ["3","7"] becomes [3, 7]. A value that is not a Pair writes no key.
                FormFieldTypesEnum.MultiSelection -> {
                    (field.value as? Pair<List<String>?, List<FormFieldOptionEntity>?>?)?.let {
                        if (it.first.isNullOrEmpty()) {
                            fieldsMap[field.name] = null
                        } else {
                            fieldsMap[field.name] = it.first?.map { it.toInt() }?.toList()
                        }
                    }
                }
                FormFieldTypesEnum.Toggle -> {
                    (field.value as? Boolean)?.let { value ->
                        fieldsMap[field.name] = value
                    }
                }
                FormFieldTypesEnum.Weight -> {
                    (field.value as? String?)?.let {  weight ->
                        fieldsMap[field.name] =
                            if (weight?.isNotEmpty() != true || weight.isBlank()) {
                                WeightInfoEntity()
                            } else {
                                WeightInfoEntity(weight.toInt())
                            }
                    }
                }
                FormFieldTypesEnum.Height -> {
                    (field.value as? Pair<*, *>)?.let {
                        // Only a String selection is read; any other first element, such as an Int
                        // id from the initial build, counts as 0. Example: "70" sends
                        // HeightInfoEntity(70), while "0" or null sends an empty HeightInfoEntity.
                        val value = if (it.first is String) {
                            it.first
                        } else null
                        val numberValue = value?.toString()?.toInt() ?: 0
                        if (numberValue > 0) {
                            fieldsMap[field.name] = HeightInfoEntity(numberValue)
                        } else {
                            fieldsMap[field.name] = HeightInfoEntity()
                        }
                    }
                }
                FormFieldTypesEnum.SingleSelection -> {
                    (field.value as? Pair<String?, List<FormFieldOptionEntity>?>)?.let {
                        // A null or empty selection, such as the "Please select" placeholder, is
                        // sent as null; "12" is sent as 12.
                        if (it.first.isNullOrEmpty()) {
                            fieldsMap[field.name] = null
                        } else {
                            fieldsMap[field.name] = it.first?.toInt()
                        }
                    }
                }
                FormFieldTypesEnum.HeightWithVerify -> {
                    // Verified values are not editable here, so the stored entity is sent
                    // unchanged; when the stored info or its Height is null, no key is written.
                    athleticRelatedInfo?.Height?.let {
                        fieldsMap[field.name] = it
                    }
                }
                FormFieldTypesEnum.WeightWithVerify -> {
                    // Same as height: the stored Weight is sent unchanged, or no key when it is
                    // missing.
                    athleticRelatedInfo?.Weight?.let {
                        fieldsMap[field.name] = it
                    }
                }
                else -> {
                    // Input fields and any other type pass their value through as it is.
                    fieldsMap[field.name] = field.value
                }
            }
        }
        return fieldsMap
    }

}
