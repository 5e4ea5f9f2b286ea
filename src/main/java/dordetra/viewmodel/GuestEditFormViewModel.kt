/*
 * Turns a Guest into a list of editable form fields and back again. getFormFields and hasChanges
 * build fields through createFormFields, which also stores the guest. toGuest later writes edited
 * values into that stored instance, so without such a call first it starts from a blank Guest.
 * Each field is routed back by its name: fixed names mark the standard fields, and
 * CustomQuestion-<id> marks custom ones. Selection fields carry a Pair of the chosen key and the
 * option list.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.Guest
import jumpforward.feature.dordetra.domain.models.Option
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum

class GuestEditFormViewModel : ViewModel() {

    /**
     * The guest last passed to createFormFields; toGuest edits it in place, and toCustomQuestion
     * looks up existing answers in it.
     */
    private var guest: Guest? = null

    private fun createFormFields(guest: Guest, relationshipOptions: List<Option>?): List<FormFieldEditData<Any>> {
        this.guest = guest
        val fields = mutableListOf<FormFieldEditData<Any>>()

        // Only flags that are exactly true add a field, so null counts as hidden; the order of
        // these steps fixes the field order that hasChanges depends on.
        if (guest.firstNameVisible == true) fields.add(firstNameField(guest))
        if (guest.lastNameVisible == true) fields.add(lastNameField(guest))
        if (guest.mobilePhoneVisible == true) fields.add(mobilePhoneField(guest))
        if (guest.compTicketPersonTypeVisible == true) fields.add(
            compTicketPersonTypeField(
                guest,
                relationshipOptions
            )
        )
        if (guest.adaSeatingVisible == true) fields.add(adaSeatingField(guest))
        customQuestionFields(guest)?.let { fields.addAll(it) }

        return fields
    }

    private fun firstNameField(guest: Guest) = FormFieldEditData<Any>(
            name = "FirstName",
            label = "First name",
            value = guest.firstName ?: "",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = guest.firstNameRequired == true,
        )

    private fun lastNameField(guest: Guest) = FormFieldEditData<Any>(
            name = "LastName",
            label = "Last name",
            value = guest.lastName ?: "",
            fieldType = FormFieldTypesEnum.Input,
            isRequired = guest.lastNameRequired == true,
        )

    private fun mobilePhoneField(guest: Guest) = FormFieldEditData<Any>(
            name = "MobilePhone",
            label = "Mobile phone",
            value = guest.mobilePhone ?: "",
            fieldType = FormFieldTypesEnum.PhoneWithCheck,
            isRequired = guest.mobilePhoneRequired == true,
        )

    private fun compTicketPersonTypeField(guest: Guest, relationshipOptions: List<Option>?): FormFieldEditData<Any> {
        val opts = mutableListOf<FormFieldOptionEntity>()
        // The placeholder has a null key, so choosing it means no selection.
        opts.add(FormFieldOptionEntity(key = null, value = "Please select"))
        relationshipOptions?.forEach {
            // Options with a null or empty key are dropped, because the key is what toGuest parses
            // into the id.
            if (!it.key.isNullOrEmpty()) {
                opts.add(FormFieldOptionEntity(key = it.key, value = it.value))
            }
        }
        // The selected key is the current id, or "" when it is unset; toGuest maps "" back to null
        // through toIntOrNull.
        val value = (guest.compTicketPersonTypeId ?: "") to opts
        return FormFieldEditData<Any>(
            name = "CompTicketPersonType",
            label = "Relationship",
            value = value,
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = guest.compTicketPersonTypeRequired == true,
        )
    }

    // This function is used to convert FormFieldEditData to CustomQuestion as part of toGuest function
    private fun toCustomQuestion(data: FormFieldEditData<*>): CustomQuestion? {
        return when {
            data.name.contains("CustomQuestion-") -> {
                // For example, CustomQuestion-42 gives 42, while a non-numeric suffix makes toLong
                // throw NumberFormatException.
                val questionId = data.name.split("-").last().toLong()
                val guest = this.guest
                val existingCustomQuestion = guest?.customQuestions?.firstOrNull { q ->
                    q.questionId == questionId
                }
                if (existingCustomQuestion != null) {
                    // Existing questions are updated in place
                    existingCustomQuestion.answer = (data.value as? String)?.trim()
                    // Returns null so the caller adds nothing, because the answer already sits in
                    // the guest's own list.
                    null
                } else {
                    CustomQuestion().apply {
                        this.questionId = data.name.split("-").last().toLong()
                        this@apply.answer = (data.value as? String)?.trim()
                    }
                }
            }

            else -> {
                null
            }
        }
    }

    private fun adaSeatingField(guest: Guest) = FormFieldEditData<Any>(
            name = "ADASeatingLabel",
            label = "ADA seating request",
            value = (guest.isADASeating.toString()) to listOf(
                FormFieldOptionEntity(key = null, value = "Please select"),
                FormFieldOptionEntity(key = "true", value = "Yes"),
                FormFieldOptionEntity(key = "false", value = "No"),
            ),
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = guest.adaSeatingRequired == true,
        )

    private fun customQuestionField(question: CustomQuestion): FormFieldEditData<Any> {
        val fieldType: FormFieldTypesEnum
        // Because && binds tighter than ||, this reads as (type is 1) or isDirect; either case
        // gives a toggle, and anything else gives a text input.
        if (question.questionType != null && question.questionType == 1 || question.isDirect) {
            fieldType = FormFieldTypesEnum.ToggleVertical
        } else {
            fieldType = FormFieldTypesEnum.Input
        }
        return FormFieldEditData<Any>(
            name = "CustomQuestion-${question.questionId}",
            label = question.questionText ?: "",
            value = question.answer ?: "",
            fieldType = fieldType,
            isRequired = question.isRequired,
        )
    }

    private fun customQuestionFields(guest: Guest): List<FormFieldEditData<Any>>? {
        return guest.customQuestions?.let { questions ->
            questions
                .filter { it.questionId != null && !it.questionText.isNullOrEmpty() && it.isVisible }
                .map { question -> customQuestionField(question) }
        }
    }

    fun getFormFields(guest: Guest?, relationshipOptions: List<Option>): List<FormFieldEditData<Any>> {
        // A null guest yields no fields and leaves the stored guest untouched.
        return guest?.let { createFormFields(it, relationshipOptions) } ?: emptyList()
    }

    fun hasChanges(newData: List<FormFieldEditData<*>>?, guest: Guest?): Boolean {
        if (newData != null && guest != null) {
            // Rebuilding the original fields also replaces the stored guest with this one. Null
            // options are harmless here, because only selected keys are compared.
            val originalData = createFormFields(guest, null)
            if (originalData.size == newData.size) {
                // Fields are matched by position, so newData must keep the order that
                // createFormFields produced.
                newData.forEachIndexed { ix, newField ->
                    when (newField.fieldType) {
                        FormFieldTypesEnum.SingleSelection -> {
                            val originValue = originalData[ix].value as? Pair<Any, List<FormFieldOptionEntity>>
                            val newValue = newField.value as? Pair<Any, List<FormFieldOptionEntity>>
                            // For selections only the chosen key counts, so changes to the option
                            // list alone are not reported.
                            if (originValue?.first != newValue?.first) return true
                        }

                        else -> {
                            // Values that are not Strings cast to null, so two such fields compare
                            // equal.
                            val originValue = originalData[ix].value as? String
                            val newValue = newField.value as? String
                            if (originValue != newValue) return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun toGuest(editData: List<FormFieldEditData<*>>): Guest {
        // With no earlier createFormFields call, editing starts from a new Guest.
        val guest = guest ?: Guest()
        val customQuestions = mutableListOf<CustomQuestion>()
        editData.forEach { data ->
            when (data.name) {
                "FirstName" -> guest.firstName = (data.value as? String)?.trim()
                "LastName" -> guest.lastName = (data.value as? String)?.trim()
                "CompTicketPersonType" -> guest.compTicketPersonTypeId = (data.value as? Pair<Any, List<FormFieldOptionEntity>>)?.first.let { it?.toString()?.toIntOrNull() }
                "ADASeatingLabel" -> guest.isADASeating = (data.value as? Pair<Any, List<FormFieldOptionEntity>>)?.first.let { (it as? String).toBoolean() }
                "MobilePhone" -> guest.mobilePhone = (data.value as? String)?.trim()
                else -> {
                    // Any other name goes to toCustomQuestion, which returns null for names
                    // without the CustomQuestion- marker.
                    toCustomQuestion(data)?.let { customQuestions.add(it) }
                }
            }
        }
        // The collected questions are stored only when the guest has no list yet.
        if (guest.customQuestions == null) guest.customQuestions = customQuestions
        return guest
    }

}
