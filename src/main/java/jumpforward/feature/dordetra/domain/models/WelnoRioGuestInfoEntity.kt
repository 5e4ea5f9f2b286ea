/*
 * Models one guest's form as a set of InfoEntity fields and converts it in both directions.
 * fromGuestInfo reads a GuestInfoModel and a set of caller-supplied labels, and each private
 * helper builds one field with its type, view type, visibility, required flag, label and starting
 * value. After the user edits the form, toGuestInfoSaveData reads each field's value back into a
 * GuestInfoSaveData and adds the current session key from SessionStore. Default and custom
 * questions come in as InfoEntity lists and go out as Answer lists.
 */
package jumpforward.feature.dordetra.domain.models

import session.SessionStore

/**
 * Each field holds an InfoEntity whose value is both what the form shows and what gets saved;
 * either question list is null when the model had none.
 */
data class WelnoRioGuestInfoEntity(
    val guestId: Long,
    val userId: Long,
    val firstName: InfoEntity,
    val lastName: InfoEntity,
    val relationship: InfoEntity,
    val email: InfoEntity,
    val mobilePhone: InfoEntity,
    val homePhone: InfoEntity,
    val accommodations: InfoEntity,
    val notes: InfoEntity,
    val showCustomQuestions: Boolean,
    val defaultQuestions: List<InfoEntity>?,
    val customQuestions: List<InfoEntity>?
) {

    /**
     * Reads the current values of the held InfoEntity objects, so changes made to them after
     * fromGuestInfo are what gets sent.
     */
    fun toGuestInfoSaveData(): GuestInfoSaveData {
        return GuestInfoSaveData().apply {
            // The session key is read from SessionStore when this runs and is not stored on the
            // entity.
            setSessionHashKey(SessionStore.sessionHashKey)
            setCompTicketPersonID(guestId)
            setUserId(userId)
            setFirstName(this@WelnoRioGuestInfoEntity.firstName.getValue())
            setLastName(this@WelnoRioGuestInfoEntity.lastName.getValue())
            // The relationship field's value is the person type id as a string, which
            // relationshipInfo sets to "1" when the model had no id.
            setCompTicketPersonTypeID(relationship.getValue())
            setEmail(this@WelnoRioGuestInfoEntity.email.getValue())
            setMobilePhone(this@WelnoRioGuestInfoEntity.mobilePhone.getValue())
            setHomePhone(this@WelnoRioGuestInfoEntity.homePhone.getValue())
            setSpecialAccommodations(accommodations.getValue())
            setNotes(this@WelnoRioGuestInfoEntity.notes.getValue())
            setIgnoreDuplicates(false)
            // Answers hold custom questions first, then default questions. A null list adds
            // nothing, so when both lists are null an empty list is sent.
            setAnswers(
                mutableListOf<Answer>().apply {
                    customQuestions?.map { customQuestion ->
                        Answer().apply {
                            // The question id is sent as a string, and the answer is whatever
                            // value the field holds at save time, including the "-1" placeholder
                            // for an empty yes/no question.
                            setCompTicketQuestionId(customQuestion.getId().toString())
                            setAnswer(customQuestion.getValue())
                        }
                    }?.let { addAll(it) }
                    defaultQuestions?.map { customQuestion ->
                        Answer().apply {
                            setCompTicketQuestionId(customQuestion.getId().toString())
                            setAnswer(customQuestion.getValue())
                        }
                    }?.let { addAll(it) }
                }
            )
        }
    }

    companion object {

        /**
         * Labels come from the title arguments and every other value comes from guestInfoData.
         * guestId and userId pass through unchanged to the save request.
         */
        fun fromGuestInfo(
            guestInfoData: GuestInfoModel,
            guestId: Long,
            userId: Long,
            showCustomQuestions: Boolean,
            relationshipTitle: String,
            firstNameTitle: String,
            lastNameTitle: String,
            emailTitle: String,
            mobilePhoneTitle: String,
            homePhoneTitle: String,
            accommodationsTitle: String,
            notesTitle: String
        ): WelnoRioGuestInfoEntity {
            return WelnoRioGuestInfoEntity(
                guestId = guestId,
                userId = userId,
                firstName = firstNameInfo(
                    guestInfoData = guestInfoData,
                    title = firstNameTitle,
                ),
                lastName = lastNameInfo(
                    guestInfoData = guestInfoData,
                    title = lastNameTitle
                ),
                relationship = relationshipInfo(
                    title = relationshipTitle,
                    guestInfoData = guestInfoData
                ),
                email = emailInfo(
                    guestInfoData = guestInfoData,
                    title = emailTitle
                ),
                mobilePhone = mobilePhoneInfo(
                    guestInfoData = guestInfoData,
                    title = mobilePhoneTitle
                ),
                homePhone = homePhoneInfo(
                    guestInfoData = guestInfoData,
                    title = homePhoneTitle
                ),
                accommodations = accommodationsInfo(
                    guestInfoData = guestInfoData,
                    title = accommodationsTitle
                ),
                notes = notesInfo(
                    guestInfoData = guestInfoData,
                    title = notesTitle
                ),
                showCustomQuestions = showCustomQuestions,
                defaultQuestions = guestInfoData.getDefaultQuestions()?.map {
                    // Each question becomes one field, and the list keeps the order the model
                    // gave.
                    InfoEntity().apply {
                        setType(EntityType.CustomQuestion)
                        // Question type 1 is shown as a yes/no choice
                        setViewType(
                            if (it.getQuestionType() == 1) {
                                // setValue runs while the view type argument is being evaluated,
                                // so value and view type are chosen together. Type 1 gets the
                                // yes/no default, and any other type keeps the raw answer, even
                                // when it is null.
                                setValue(getDefaultYesNoAnswer(answer = it.getAnswer()))
                                EntityViewType.YesNo
                            } else {
                                setValue(it.getAnswer())
                                EntityViewType.EditText
                            }
                        )
                        // Id, visibility, label and required flag are copied from the question
                        // itself, not from the guest-level flags.
                        setId(it.getQuestionId())
                        setVisible(it.isVisible())
                        setLabel(it.getQuestionText())
                        setRequired(it.isRequired())
                    }
                },
                customQuestions = guestInfoData.getCustomQuestions()?.map {
                    // Built exactly like the default questions, so the same question data yields
                    // the same field in either list.
                    InfoEntity().apply {
                        setType(EntityType.CustomQuestion)
                        setViewType(
                            if (it.getQuestionType() == 1) {
                                setValue(getDefaultYesNoAnswer(answer = it.getAnswer()))
                                EntityViewType.YesNo
                            } else {
                                setValue(it.getAnswer())
                                EntityViewType.EditText
                            }
                        )
                        setId(it.getQuestionId())
                        setVisible(it.isVisible())
                        setLabel(it.getQuestionText())
                        setRequired(it.isRequired())
                    }
                },
            )
        }

        /**
         * First and last name are always visible and required, whatever flags the model carries.
         */
        private fun firstNameInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.FirstName)
                setViewType(EntityViewType.EditText)
                setVisible(true)
                setRequired(true)
                setLabel(title)
                setValue(guestInfoData.getGuestFirstName())
            }
        }

        private fun lastNameInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.LastName)
                setViewType(EntityViewType.EditText)
                setVisible(true)
                setRequired(true)
                setLabel(title)
                setValue(guestInfoData.getGuestLastName())
            }
        }

        /**
         * Relationship is always visible and required and is shown as a choice between options
         * taken from the model.
         */
        private fun relationshipInfo(
            title: String?,
            guestInfoData: GuestInfoModel
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.Relationship)
                setViewType(EntityViewType.Options)
                setVisible(true)
                setRequired(true)
                setLabel(title)
                setOptions(
                    guestInfoData.getCompTicketPersonTypeOptions()?.filter {
                        !it.getKey().isNullOrEmpty()
                    }?.map {
                        OptionItem().apply {
                            setKey(it.getKey().orEmpty())
                            setValue(it.getValue().orEmpty())
                        }
                    }?.toMutableList()?.apply {
                        // Ids are assigned by position after filtering: keys "A", "", "B" give A
                        // id 0 and B id 1. A null option list from the model leaves options null.
                        this.mapIndexed { index, optionItem ->
                            optionItem.setId(index)
                        }
                    }
                )
                // Falls back to person type "1" when none is set
                with(guestInfoData.getCompTicketPersonTypeId()) {
                    // A null person type id gives "1", and any other id is stored in string form,
                    // so 3 becomes "3".
                    setValue(if (this == null) "1" else toString())
                }
            }
        }

        private fun emailInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.Email)
                setViewType(EntityViewType.EditText)
                // A null visible or required flag counts as false, so such a field is hidden and
                // optional.
                setVisible(guestInfoData.getIsEmailVisible() ?: false)
                setRequired(guestInfoData.getIsEmailRequired() ?: false)
                setLabel(title)
                setValue(guestInfoData.getEmail())
            }
        }

        private fun mobilePhoneInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.MobilePhone)
                setViewType(EntityViewType.EditText)
                // Uses the same null-as-false rule for the mobile phone flags.
                setVisible(guestInfoData.getIsMobilePhoneVisible() ?: false)
                setRequired(guestInfoData.getIsMobilePhoneRequired() ?: false)
                setLabel(title)
                setValue(guestInfoData.getMobilePhone())
            }
        }

        private fun homePhoneInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.MobilePhone)
                setViewType(EntityViewType.EditText)
                // Visibility and the required flag come from the home phone settings, with null
                // treated as false.
                setVisible(guestInfoData.getIsHomePhoneVisible() ?: false)
                setRequired(guestInfoData.getIsHomePhoneRequired() ?: false)
                setLabel(title)
                setValue(guestInfoData.getHomePhone())
            }
        }

        private fun accommodationsInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.Notes)
                setViewType(EntityViewType.Options)
                // Accommodations visibility and the required flag come from their own model flags,
                // with null treated as false.
                setVisible(guestInfoData.getIsAccommodationsVisible() ?: false)
                setRequired(guestInfoData.getIsAccommodationsRequired() ?: false)
                setLabel(title)
                setValue(guestInfoData.getAccommodations())
            }
        }

        private fun notesInfo(
            guestInfoData: GuestInfoModel,
            title: String?
        ): InfoEntity {
            return InfoEntity().apply {
                setType(EntityType.Notes)
                setViewType(EntityViewType.Options)
                // Notes visibility comes from getShowNotes, defaulting to hidden. Notes are never
                // required.
                setVisible(guestInfoData.getShowNotes() ?: false)
                setRequired(false)
                setLabel(title)
                setValue(guestInfoData.getNote())
            }
        }

        /**
         * A null or empty answer becomes "-1", so a yes/no field always starts with a non-empty
         * value: "" gives "-1", and "X" stays "X".
         */
        private fun getDefaultYesNoAnswer(answer: String?): String =
            if (answer.isNullOrEmpty()) {
                "-1"
            } else {
                answer
            }
    }
}
