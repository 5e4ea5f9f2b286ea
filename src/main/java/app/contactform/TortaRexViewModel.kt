/*
 * Turns a recruit-fields entity into editable form field data, detects edits made to those fields,
 * and saves web-link fields back through the repository. recruitFields must be assigned before
 * getFormFields or hasChanges return anything, and both rebuild the field list from it on every
 * call. Saving keeps only web-link fields whose label maps to a link type, wraps them under
 * "webLinks", and emits the repository's result through LiveData.
 */
package app.contactform

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.prospect.ui.WebLinkUrlBuilder
import jumpforward.feature.tortarex.data.entity.ProfileFieldEntity
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.WebLinkData
import jumpforward.feature.tortarex.data.entity.WebLinkTypes
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.RecruitFieldsRepository

class TortaRexViewModel(private val profileWebLinks: RecruitFieldsRepository) : BaseViewModel() {
    var recruitFields: RecruitFieldsEntity? = null

    /**
     * Fields with a null or blank label are dropped, and the rest keep their order, which
     * hasChanges relies on for matching by index.
     */
    private val RecruitFieldsEntity.formFields: List<FormFieldEditData<Any>>?
        get() = Fields?.filter { !it.Label.isNullOrBlank() }?.map { createFieldEditData(it) }

    fun getFormFields(): List<FormFieldEditData<Any>> = recruitFields?.formFields ?: emptyList()

    fun hasChanges(formFields: List<FormFieldEditData<*>>?): Boolean {
        formFields ?: return false
        val originalFormFields = recruitFields?.formFields ?: emptyList()
        // Fields are compared only by position, so a list whose length differs from the stored one
        // returns false without any value check.
        if (originalFormFields.size != formFields.size) return false
        formFields.forEachIndexed { index, editFormField ->
            val originalFormField = originalFormFields[index]
            // Only String values are compared; any other value casts to null, so two non-String
            // values count as equal. For example, original "a" and edited "b" returns true.
            val originalValue = originalFormField.value as? String
            val editValue = editFormField.value as? String
            if (originalValue != editValue) return true
        }
        return false
    }

    private fun createFieldEditData(webLinkField: ProfileFieldEntity, value: Any? = null, previewMode: Boolean = true): FormFieldEditData<Any> {
        // With no value passed, a web-link field keeps its stored Value (or "" if that is null)
        // and every other type starts empty; a missing FieldType is passed as 1.
        val entityValue = value ?: run {
            val fieldType = FormFieldTypesEnum(webLinkField.FieldType ?: 1)
            (if (fieldType == FormFieldTypesEnum.WebLink) webLinkField.Value else "") ?: ""
        }
        val fieldType = FormFieldTypesEnum(webLinkField.FieldType ?: 1)

        return with(webLinkField) {
            FormFieldEditData(
                Name ?: "",
                Label ?: "",
                entityValue,
                fieldType ?: FormFieldTypesEnum.Input,
                Required,
                Preferred,
                previewMode
            )
        }
    }

    /**
     * The block runs when the LiveData is observed, and it emits the pair returned by
     * saveRecruitInfo once.
     */
    fun saveWebLinks(data: List<FormFieldEditData<*>>): LiveData<Pair<Boolean, String?>> = liveData<Pair<Boolean, String?>> {
        val payload = buildPayload(data)
        val result = profileWebLinks.saveRecruitInfo(payload)
        emit(result)
    }

    private fun buildPayload(data: List<FormFieldEditData<*>>): Map<String, Any?> {
        val weblinks = collectWebLinks(data)
        return mutableMapOf(
            "webLinks" to weblinks
        )
    }

    /**
     * Fields that are not web links, or whose label WebLinkTypes.fromString does not recognise,
     * are skipped without error. Non-String values become null before sanitizeUrl, and the matched
     * type's value is stored with each link.
     */
    private fun collectWebLinks(data: List<FormFieldEditData<*>>): List<WebLinkData> {
        val weblinks: MutableList<WebLinkData> = mutableListOf<WebLinkData>()
        data.forEach { field ->
            if (field.fieldType == FormFieldTypesEnum.WebLink) {
                val wtl = WebLinkTypes.fromString(field.label)
                if (wtl != null) {
                    weblinks.add(WebLinkData(WebLinkUrlBuilder.sanitizeUrl(field.value as? String), wtl.value))
                }
            }
        }
        return weblinks
    }
}
