/*
 * Builds the questionnaire form model for one guest from a GuestEntity and two option lists.
 * fromGuest is the only public entry point: it calls one private builder per fixed question, then
 * maps the guest's custom questions the same way. Each builder makes a new InfoEntity and fills
 * its type, view type, visibility, required flag, label and current value from the guest's
 * matching fields. Option questions copy each Option into an OptionItem, with a null key or value
 * replaced by an empty string. The builders share no state, so the order of the calls does not
 * matter.
 */
package jumpforward.feature.dordetra.domain.models

/**
 * customQuestions is null when the guest has no custom question list, and empty when that list is
 * empty.
 */
data class Questionnaire(
    val guestId: Long,
    val relationship: InfoEntity,
    val firstName: InfoEntity,
    val lastName: InfoEntity,
    val mobilePhone: InfoEntity,
    val adaSeatRequest: InfoEntity,
    val customQuestions: List<InfoEntity>?
) {
    companion object {
        /**
         * The relationship question takes its visibility, required flag and label from the guest's
         * compTicketPersonType fields, and its choices from options.
         */
        private fun relationshipQuestionFromGuest(
            guest: GuestEntity,
            options: List<Option>
        ): InfoEntity {
            val relationship = InfoEntity()
            relationship.type = EntityType.Relationship
            relationship.viewType = EntityViewType.Options
            relationship.visible = guest.compTicketPersonTypeVisible
            relationship.required = guest.compTicketPersonTypeRequired
            relationship.label = guest.compTicketPersonTypeLabel

            // relationships
            val filteredOptions =
                options.filter { option -> !option.key.isNullOrEmpty() } // Skip options without a key
            // Options with a null or empty key are dropped before mapping, so no OptionItem here
            // gets an empty key, though a null value still becomes "".
            relationship.options = filteredOptions.map { option ->
                OptionItem().apply {
                    key = option.key ?: ""
                    value = option.value ?: ""
                }
            }
            // The first remaining option's key is preselected, or "1" if none remain. For example,
            // [(null, "Friend"), ("2", "Parent")] keeps only ("2", "Parent") and sets the value to
            // "2".
            relationship.value =
                relationship.options?.firstOrNull()?.run { key } ?: "1"
            return relationship
        }

        /**
         * The name and phone builders below follow the same pattern, with free-text input and the
         * guest's stored text as the value.
         */
        private fun firstNameFromGuest(guest: GuestEntity): InfoEntity {
            val firstName = InfoEntity()
            firstName.type = EntityType.FirstName
            firstName.viewType = EntityViewType.EditText
            firstName.visible = guest.firstNameVisible
            firstName.required = guest.firstNameRequired
            firstName.label = guest.firstNameLabel
            firstName.value = guest.firstName
            return firstName
        }

        private fun lastNameQuestionFromGuest(
            guest: GuestEntity,
        ): InfoEntity {
            val lastName = InfoEntity()
            lastName.type = EntityType.LastName
            lastName.viewType = EntityViewType.EditText
            lastName.visible = guest.lastNameVisible
            lastName.required = guest.lastNameRequired
            lastName.label = guest.lastNameLabel
            lastName.value = guest.lastName
            return lastName
        }

        private fun mobilePhoneQuestionFromGuest(
            guest: GuestEntity,
        ): InfoEntity {
            val lastName = InfoEntity()
            lastName.type = EntityType.MobilePhone
            lastName.viewType = EntityViewType.EditText
            lastName.visible = guest.mobilePhoneVisible
            lastName.required = guest.mobilePhoneRequired
            lastName.label = guest.mobilePhoneLabel
            lastName.value = guest.mobilePhone
            return lastName
        }

        private fun adaSeatRequestQuestionFromGuest(
            guest: GuestEntity,
            optionList: List<Option>
        ): InfoEntity {
            val ada = InfoEntity()
            ada.type = EntityType.ADASeating
            ada.viewType = EntityViewType.Options
            ada.visible = guest.adaSeatingVisible
            ada.required = guest.adaSeatingRequired
            ada.label = guest.adaSeatingLabel
            // The value is the string form of guest.isADASeating, not an option key.
            ada.value = guest.isADASeating.toString()
            // Unlike the relationship options, these are not filtered, so an option with a null
            // key maps to an item with key "".
            ada.options = optionList.map {
                OptionItem().apply {
                    key = it.key ?: ""
                    value = it.value ?: ""
                }
            }
            return ada
        }


        /**
         * guestId is taken from the caller and is not read from guest.
         */
        fun fromGuest(
            guestId: Long,
            guest: GuestEntity,
            relations: List<Option>,
            adaOptions: List<Option>
        ): Questionnaire {
            val relationshipQuestion = relationshipQuestionFromGuest(guest, relations)
            val firstNameQuestion = firstNameFromGuest(guest)
            val lastNameQuestion = lastNameQuestionFromGuest(guest)
            val mobilePhone = mobilePhoneQuestionFromGuest(guest)
            val adaSeating = adaSeatRequestQuestionFromGuest(guest, adaOptions)
            // Every custom question uses free-text input, whatever the question is, and its id
            // comes from questionId.
            val customQuestions =
                guest.customQuestions?.map { customQuestion ->
                    InfoEntity().apply {
                        type = EntityType.CustomQuestion
                        viewType = EntityViewType.EditText
                        id = customQuestion.questionId
                        visible = customQuestion.isVisible
                        label = customQuestion.questionText
                        required = customQuestion.isRequired
                        value = customQuestion.answer
                    }
                }
            return Questionnaire(
                guestId = guestId,
                relationship = relationshipQuestion,
                firstName = firstNameQuestion,
                lastName = lastNameQuestion,
                mobilePhone = mobilePhone,
                adaSeatRequest = adaSeating,
                customQuestions = customQuestions
            )
        }

    }
}
