package profile

import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.util.DateFormatter
import androidx.lifecycle.LiveData
import prospect.profile.RecruitFormRepository
import jumpforward.feature.tortarex.data.entity.ProfileFieldEntity
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum

class ProfileFormEditor(
    private val profilePersonalInfo: RecruitFormRepository,
) : BaseViewModel() {
    fun getEditFields(): List<FormFieldEditData<Any>> {
        val recruitFields = recruitFields ?: return emptyList()
        val fields = recruitFields.Fields ?: return emptyList()
        // Fields with a null or blank label are dropped. getFieldMax, isDobIndex and differsFrom
        // apply the same filter so their indexes match positions in this list.
        return fields.filter { !it.Label.isNullOrBlank() }.map { createEditData(it, null, true) }
    }

    /**
     * Find the index of the age field in the list of edit fields.
     * @return The index of the age field, or -1 if not found.
     */
    fun findAgeIndex(): Int {
        return getEditFields().indexOfFirst { it.fieldType == FormFieldTypesEnum.Age }
    }

    // Maintain a reference to the current recruit fields
    private var recruitFields: RecruitFieldsEntity? = null

    /**
     * Set the recruit fields this editor is working with.
     * @param fields The recruit fields to work with
     */
    fun setRecruitFields(fields: RecruitFieldsEntity?) {
        this.recruitFields = fields
    }

    /**
     * Get the current recruit fields this editor is working with.
     * @return The current recruit fields or null if not set
     */
    fun getRecruitFields(): RecruitFieldsEntity? {
        return recruitFields
    }

    /**
     * Get the max value for a field by index.
     * 
     * @param index The field index
     * @return The max value if it is a String, otherwise null
     */
    fun getFieldMax(index: Int): String? {
        val recruitFields = recruitFields ?: return null
        val fields = recruitFields.Fields ?: return null
        
        val fieldsWithLabels = fields.filter { !it.Label.isNullOrBlank() }
        
        // Get the field at the specified index directly by index
        return fieldsWithLabels[index].Max as? String
    }
    
    /**
     * Check if a field at the given position index is a DOB field.
     * 
     * @param index The field index position
     * @return True if the field is a DOB field
     */
    fun isDobIndex(index: Int): Boolean {
        val recruitFields = recruitFields ?: return false
        val fields = recruitFields.Fields ?: return false
        
        val fieldsWithLabel = fields.filter { !it.Label.isNullOrBlank() }
        
        // Compare index position with the position of "dob" in the list
        return index == fieldsWithLabel.indexOfFirst { it.Name == "dob" }
    }

    /**
     * Check if the edited fields differ from the given recruit fields.
     * @param editDataList The edited fields
     * @param recruitFieldsToCompare The recruit fields to compare against
     * @return True if there's a difference, false otherwise
     */
    fun differsFrom(
        editDataList: List<FormFieldEditData<*>>?,
        recruitFieldsToCompare: RecruitFieldsEntity?,
    ): Boolean {
        // A null edit list or a compared entity without fields both count as no difference.
        if (editDataList == null) {
            return false
        }

        val recruitFieldsList = recruitFieldsToCompare?.Fields
            ?.filter {
                !it.Label.isNullOrBlank()
            }
            ?.map {
                createEditData(it, null, true)
            }
            ?: return false

        return check(editDataList, recruitFieldsList.toMutableList())
    }

    private fun check(editDataList: List<FormFieldEditData<*>>, recruitFieldsList: MutableList<FormFieldEditData<Any>>): Boolean {
        if (recruitFieldsList.size != editDataList.size) {
            return true
        }

        // Check if fields have changed
        for (i in editDataList.indices) {
            val property = editDataList[i].fieldType
            when (property) {
                FormFieldTypesEnum.SingleSelection -> {
                    // Before holds an Int converted from the stored Double, and now holds a
                    // String, so both are compared as text: a stored 3.0 becomes 3 and matches
                    // "3".
                    val listSelectionBefore = recruitFieldsList[i].value as? Pair<Int?, List<FormFieldOptionEntity>?>
                    val listSelectionNow = editDataList[i].value as? Pair<String?, List<FormFieldOptionEntity>?>
                    val selectedNow = listSelectionNow?.first

                    // A null on either side is never reported as a change.
                    if (listSelectionBefore?.first != null && selectedNow != null && listSelectionBefore.first.toString() != selectedNow) {
                        return true
                    }
                }
                FormFieldTypesEnum.MultiSelection, FormFieldTypesEnum.MultiSelectionWithTag -> {
                    val listSelectionBefore = recruitFieldsList[i].value as? Pair<List<String>, List<FormFieldOptionEntity>?>
                    val listSelectionNow = editDataList[i].value as? Pair<List<String>, List<FormFieldOptionEntity>?>

                    // listsAreEqual is order-sensitive and treats a null list on either side as
                    // unequal, so a missing selection list always reports a change.
                    if (!listsAreEqual(listSelectionBefore?.first, listSelectionNow?.first)) {
                        return true
                    }
                }
                else -> {
                    // Values that are not Strings cast to null on both sides and so compare equal.
                    if (recruitFieldsList[i].value as? String != editDataList[i].value as? String) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Creates a FormFieldEditData object from a ProfileFieldEntity.
     * 
     * @param fieldEntity The ProfileFieldEntity to convert
     * @param displayValue Optional value to use instead of the field's own value
     * @param isEditable Whether the field is editable
     * @return A FormFieldEditData object
     */
    fun createEditData(
        fieldEntity: ProfileFieldEntity,
        displayValue: Any? = null,
        isEditable: Boolean = true
    ): FormFieldEditData<Any> {
        val property = displayValue ?: run {
            // A null fieldType falls back to type 1. A null result from this branch becomes ""
            // below.
            when (FormFieldTypesEnum(fieldEntity.FieldType ?: 1)) {
                FormFieldTypesEnum.SingleSelection -> Pair((fieldEntity.Value as? Double)?.toInt(), buildOptions(fieldEntity))
                FormFieldTypesEnum.MultiSelection, FormFieldTypesEnum.MultiSelectionWithTag -> Pair((fieldEntity.Value as? List<String>), fieldEntity.Options)
                FormFieldTypesEnum.Date -> DateFormatter().formatDate("MM/dd/yyyy", fieldEntity.Value as? String)
                else -> fieldEntity.Value
            }
        } ?: ""

        return FormFieldEditData(
            name = fieldEntity.Name ?: "",
            label = fieldEntity.Label.orEmpty(),
            value = property,
            fieldType = FormFieldTypesEnum(fieldEntity.FieldType ?: 1) ?: FormFieldTypesEnum.Input,
            isRequired = fieldEntity.Required,
            isPreferred = fieldEntity.Preferred,
            isEnabled = isEditable
        )
    }
    
    fun validateFields(
        data: List<FormFieldEditData<*>>,
    ): LiveData<Pair<Boolean, String>> = liveData {
        val valueMap = data.toFormValueMap()
        val repository = profilePersonalInfo

        // The value map is built before the save call, and the repository's result pair is emitted
        // unchanged.
        emit(
            repository.saveRecruitFields(valueMap),
        )
    }

    private fun buildOptions(
        profileField: ProfileFieldEntity,
    ): List<FormFieldOptionEntity>? {
        val options = profileField.Options ?: return null
        val preSelectOptions = options.toMutableList()
        if (profileField.Name != "commStatus") {
            // Every option list except commStatus gets a "Please select" entry with a null id at
            // position 0, which shifts each real option down by one.
            preSelectOptions.add(0, FormFieldOptionEntity(null, "Please select"))
        }
        return preSelectOptions
    }

    private fun listsAreEqual(beforeList: List<String>?, currentList: List<String>?): Boolean =
        if (beforeList != null && currentList != null && beforeList.size == currentList.size) {
            beforeList
                .asSequence()
                .mapIndexed { index, element -> element == currentList[index] }
                .all { matches -> matches }
        } else {
            false
        }

    private fun List<FormFieldEditData<*>>.toFormValueMap(): Map<String, Any?> =
        filter { field -> hasFormValue(field) }
            .associateTo(mutableMapOf()) { field ->
                field.name to formValueFor(field)
            }

    // Selection fields only get an entry when their value holds a selection pair
    private fun hasFormValue(field: FormFieldEditData<*>): Boolean =
        when (field.fieldType) {
            FormFieldTypesEnum.SingleSelection,
            FormFieldTypesEnum.MultiSelection,
            FormFieldTypesEnum.MultiSelectionWithTag,
            -> field.value is Pair<*, *>

            else -> true
        }

    private fun formValueFor(field: FormFieldEditData<*>): Any? =
        when (field.fieldType) {
            FormFieldTypesEnum.SingleSelection -> (field.value as? Pair<*, *>)
                ?.first
                ?.takeUnless { value -> value is CharSequence && value.isEmpty() }

            FormFieldTypesEnum.MultiSelection,
            FormFieldTypesEnum.MultiSelectionWithTag,
            -> (field.value as? Pair<*, *>)
                ?.first
                ?.takeIf { values -> values is Collection<*> && values.isNotEmpty() }

            else -> (field.value as? String)?.takeIf { it.isNotBlank() }
        }
}
