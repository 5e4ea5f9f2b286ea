/*
 * Turns a recruit's profile detail into editable form fields and turns edited fields back into a
 * value map that is saved through RecruitDataSource. The detail held in recruitDetail is shared
 * state: the find methods read typed height, weight and address values out of its field list, the
 * set methods write replacements into it, and both createFormField and buildValueMap consult it,
 * so it must be assigned before getFormFields or submitForm. isFieldsChanged rebuilds form fields
 * from a detail and compares them with edited ones to detect edits. submitForm converts the edited
 * fields and emits the save result as LiveData.
 */
package app.profile.list

import androidx.lifecycle.LiveData
import app.address.AddressValueEntity
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.prospect.ui.WebLinkUrlBuilder
import com.google.gson.Gson
import jumpforward.feature.tortarex.data.entity.FieldEntity
import jumpforward.feature.tortarex.data.entity.HeightInfoEntity
import jumpforward.feature.tortarex.data.entity.HeightValueEntity
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.WeightInfoEntity
import jumpforward.feature.tortarex.data.entity.WeightValueEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.RecruitDataSource

class ProfileFormViewModel(private val profileMyJF: RecruitDataSource) : BaseViewModel() {

    /**
     * Null until a caller assigns it; while null every find method returns null, the setters do
     * nothing and getFormFields returns an empty list.
     */
    var recruitDetail: RecruitMyJFDetailEntity? = null

    // The raw field value is converted to JSON and read back as the typed entity.
    fun findHeightValue(): HeightValueEntity? {
        // first throws NoSuchElementException when the detail has fields but none of Height type;
        // a null detail or field list short-circuits to null, which Gson serializes as "null" and
        // reads back as null.
        val heightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Height.value }
        return Gson().fromJson(
            Gson().toJson(heightValueField?.value),
            HeightValueEntity::class.java
        )
    }

    fun findWeightValue(): WeightValueEntity? {
        // Same lookup as for height; only the first field of Weight type is taken, so any later
        // one is ignored.
        val weightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Weight.value }
        return Gson().fromJson(
            Gson().toJson(weightValueField?.value),
            WeightValueEntity::class.java
        )
    }

    fun findAddressValue(): AddressValueEntity? {
        // The address is read from the first Address field; buildValueMap sends this stored entity
        // rather than the edited form value.
        val heightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Address.value }
        return Gson().fromJson(
            Gson().toJson(heightValueField?.value),
            AddressValueEntity::class.java
        )
    }

    // Compares the given form values with the ones built from the detail entity, position by position.
    fun isFieldsChanged(fields: List<FormFieldEditData<*>>?, detail: RecruitMyJFDetailEntity?): Boolean {
        if (fields != null) {
            // Fields with a null or blank label are dropped, as in getFormFields, so positions
            // line up with the list the form was built from.
            val formFields = detail?.fields?.filter { !it.label.isNullOrBlank() }?.map { createFormField(it) } ?: emptyList()

            // When the counts differ, or fields is null, no comparison runs and the result is
            // false.
            if (formFields.size == fields.size) {
                for (index in fields.indices) {
                    when (fields[index].fieldType) {
                        FormFieldTypesEnum.Height,
                        FormFieldTypesEnum.SingleSelection -> {
                            // A stored Int is compared through its text with the edited String, so
                            // 170 and "170" match, while a missing stored value matches a null
                            // edit.
                            val prevHeight = formFields[index].value as? Pair<Int?, *>
                            val curHeight = fields[index].value as? Pair<String?, *>
                            if (prevHeight?.first?.toString() != curHeight?.first) {
                                return true
                            }
                        }
                        else -> {
                            // Other types, including HeightWithVerify and WeightWithVerify,
                            // compare as strings; a value that is not a String casts to null, so
                            // two non-String values count as equal.
                            val prevHeight = formFields[index].value as? String
                            val curHeight = fields[index].value as? String
                            if (prevHeight != curHeight) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    fun setHeightValue(value: HeightValueEntity?) {
        val heightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Height.value }
        // Writes straight into the field entity held by recruitDetail, so later findHeightValue
        // calls and buildValueMap's HeightWithVerify branch see the new value.
        heightValueField?.value = value
    }

    fun setAddressValue(value: AddressValueEntity?) {
        // Replaces the stored address that buildValueMap sends for the Address field; like the
        // other setters it throws if the detail has fields but no Address field.
        val heightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Address.value }
        heightValueField?.value = value
    }

    fun setWeightValue(value: WeightValueEntity?) {
        // Updates the entity that findWeightValue and the WeightWithVerify branch of buildValueMap
        // read back.
        val weightValueField = recruitDetail?.fields?.first { it.type == FormFieldTypesEnum.Weight.value }
        weightValueField?.value = value
    }

    /**
     * Builds the save payload keyed by each field's name; later fields with the same name
     * overwrite earlier entries.
     */
    private fun buildValueMap(fields: List<FormFieldEditData<*>>): Map<String, Any?> {
        val entry = mutableMapOf<String, Any?>()
        fields.forEach {
            when (it.fieldType) {
                FormFieldTypesEnum.Address -> {
                    val address = findAddressValue()
                    // The edited value is not used here; when no address is stored,
                    // AddressValueEntity(0) is sent.
                    entry[it.name] = address ?: AddressValueEntity(0)
                }
                FormFieldTypesEnum.SingleSelection -> {
                    // A value that is not a Pair leaves the key out of the map entirely, while a
                    // blank first element sends an explicit null.
                    val item = it.value as? Pair<CharSequence, *>
                    if (item != null) {
                        if (item.first.isNotEmpty() && item.first.isNotBlank()) {
                            entry[it.name] = item.first
                        } else {
                            entry[it.name] = null
                        }
                    }
                }
                FormFieldTypesEnum.Height -> {
                    val item = it.value as? Pair<*, *>
                    if (item != null) {
                        // The first element is expected as text: ("170", options) gives
                        // HeightInfoEntity(170, …); a missing or non-String first element gives 0,
                        // which sends an empty HeightInfoEntity.
                        val height = (item.first as? String)?.toInt() ?: 0
                        if (height > 0) {
                            entry[it.name] = HeightInfoEntity(height, CustomHeight = null, Note = null)
                        } else {
                            entry[it.name] = HeightInfoEntity()
                        }
                    }
                }
                FormFieldTypesEnum.HeightWithVerify -> {
                    // Verified heights are not taken from the form; the stored value with its
                    // verified flag, accurate height and description is resent, and nothing is
                    // added when none is stored.
                    val value = findHeightValue()
                    value?.let { height ->
                        entry[it.name] = HeightInfoEntity(height.height, height.verified, height.accurateHeight, height.description, height.showVerified)
                    }
                }
                FormFieldTypesEnum.Weight -> {
                    val value = it.value as? String
                    if (value != null) {
                        if (value.isNotEmpty() && value.isNotBlank()) {
                            // "72" becomes WeightInfoEntity(72, Note = null); a blank string sends
                            // an empty WeightInfoEntity, and a non-String value adds no key.
                            entry[it.name] = WeightInfoEntity(value.toInt(), Note = null)
                        } else {
                            entry[it.name] = WeightInfoEntity()
                        }
                    }
                }
                FormFieldTypesEnum.WeightWithVerify -> {
                    // As with height, the stored weight entity is resent unchanged, and the key is
                    // omitted when none is stored.
                    val value = findWeightValue()
                    value?.let { weight ->
                        entry[it.name] = WeightInfoEntity(weight.weight, weight.verified, weight.description, weight.showVerified)
                    }
                }
                FormFieldTypesEnum.WebLink -> {
                    // A non-String value reaches sanitizeUrl as null.
                    entry[it.name] = WebLinkUrlBuilder.sanitizeUrl(it.value as? String?)
                }
                else -> {
                    // The key is set to null first so every unhandled field appears in the map; a
                    // non-blank String then replaces it.
                    entry[it.name] = null
                    val value = it.value as? String
                    if (value != null && value.isNotEmpty() && value.isNotBlank()) {
                        entry[it.name] = it.value
                    }
                }
            }
        }
        return entry
    }

    fun submitForm(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String>> {
        // The block runs once the returned LiveData is observed, building the map and emitting the
        // data source's save result once.
        return liveData {
            val entry = buildValueMap(data)
            emit(profileMyJF.saveRecruitInfo(entry))
        }
    }

    fun getFormFields(): List<FormFieldEditData<Any>> {
        // Same filter as isFieldsChanged uses, so both produce lists in the same order.
        return recruitDetail?.fields?.filter { !it.label.isNullOrBlank() }?.map { createFormField(it) } ?: emptyList()
    }

    fun createFormField(fieldEntity: FieldEntity, value : Any? = null, isEditable : Boolean = true): FormFieldEditData<Any> {
        // A missing type falls back to code 1.
        val fieldType = FormFieldTypesEnum(fieldEntity.type ?: 1)
        // A caller-supplied value skips the lookup below; any branch that yields null ends as an
        // empty string.
        val formValue = value ?: when (fieldType) {
            // Gson reads stored numbers as Double, so 3.0 becomes selection 3, paired with the
            // field's options.
            FormFieldTypesEnum.SingleSelection -> Pair(
                (fieldEntity.value as? Double)?.toInt(),
                fieldEntity.options
            )
            FormFieldTypesEnum.Height -> {
                // Height comes from recruitDetail's Height field, not from fieldEntity; verified
                // heights get their value from the data source, others a pair of height and the
                // height option list.
                val heightValue = findHeightValue()
                if (heightValue != null) {
                    if (heightValue.showVerified) {
                        profileMyJF.getHeightValue(Gson().toJson(fieldEntity.value), false)
                    } else {
                        Pair(
                            heightValue.height,
                            OptionsFactory().getHeightOptions()
                        )
                    }
                } else null
            }
            FormFieldTypesEnum.Weight -> {
                val weightValue = findWeightValue()
                if (weightValue != null) {
                    if (weightValue.showVerified) {
                        profileMyJF.getWeightValue(Gson().toJson(fieldEntity.value), false)
                    } else {
                        weightValue.weight?.toString()
                    }
                } else null
            }
            FormFieldTypesEnum.Address -> {
                val displayAddress = profileMyJF.getDisplayValue(Gson().toJson(fieldEntity.value))
                displayAddress
            }
            // A stored 2.5 becomes "2.5"; a value that is not a Double becomes an empty string.
            FormFieldTypesEnum.Decimal -> {
                (fieldEntity.value as? Double)?.toString()
            }
            else -> fieldEntity.value
        } ?: ""

        // Height and Weight switch to their verify variants when the stored entity has
        // showVerified set; with no stored entity they fall through to Input.
        val displayType = when (fieldType) {
            FormFieldTypesEnum.Height -> {
                findHeightValue()?.let {
                    if (it.showVerified) {
                        FormFieldTypesEnum.HeightWithVerify
                    } else {
                        FormFieldTypesEnum.Height
                    }
                }
            }
            FormFieldTypesEnum.Weight -> {
                findWeightValue()?.let {
                    if (it.showVerified) {
                        FormFieldTypesEnum.WeightWithVerify
                    } else {
                        FormFieldTypesEnum.Weight
                    }
                }
            }
            else -> fieldType
        } ?: FormFieldTypesEnum.Input

        // Both email variants set emailField, while fieldType keeps the original type.
        val isEmail = fieldType == FormFieldTypesEnum.Email || fieldType == FormFieldTypesEnum.EmailWithCheck

        return FormFieldEditData<Any>(
            name = fieldEntity.name.orEmpty(),
            label = fieldEntity.label.orEmpty(),
            value = formValue,
            fieldType = displayType,
            isRequired = fieldEntity.required,
            isPreferred = fieldEntity.preferred,
            isEnabled = isEditable,
            emailField = isEmail
        )
    }
}
