/*
 * Loads a comp ticket request from the repository, turns it into an ordered list of form fields
 * for the screen, and turns the edited fields back into a request body for saving. Both
 * fetchRequestInfo and loadNewRequestDetail store the returned RequestInfoData in requestInfo,
 * build formFields from it and then set fetchSucceeded. updateRequestInfo runs buildRequestInfo,
 * which writes the form values into that same requestInfo object before it is sent. Guest rows
 * live in guestsList, which buildFormFields fills, so the guest helpers need a load to have
 * finished first. hasFormChanged rebuilds the form from requestInfo and compares it with the
 * screen's fields position by position.
 */
package dordetra.viewmodel

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.dordetra.data.RequestInfoRepository
import app.util.DateFormatter
import session.SessionStore
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.DivisionEnum
import jumpforward.feature.dordetra.domain.models.FetchRequestInfoBody
import jumpforward.feature.dordetra.domain.models.GetNewCompTicketRequestDetailRequestBody
import jumpforward.feature.dordetra.domain.models.Guest
import jumpforward.feature.dordetra.domain.models.Option
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoBody
import jumpforward.feature.dordetra.domain.models.UpdateRequestInfoResponse
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import kotlinx.coroutines.launch

/**
 * Holds state between loading and saving. The field builders below must add fields in a fixed
 * order, because hasFormChanged compares fields by list index.
 */
class CompTicketRequestViewModel(private val compTicketRequestRepository: RequestInfoRepository) :
    BaseViewModel() {

    /**
     * Filled by guestFields during buildFormFields. It holds a "Myself" row at index 0 and then
     * one row per guest. Reading it before any form is built throws
     * UninitializedPropertyAccessException, so updateGuestValue, findGuestByName and
     * getGuestFields all need a finished load.
     */
    private lateinit var guestsList: ArrayList<FormFieldEditData<Any?>>
    /**
     * Read from the session once, on first use. When no division id is stored, 0 is passed to
     * fromInt, and DI is used whenever fromInt returns null. The division only affects the
     * ticket-count limits in ticketCountField.
     */
    private val division by lazy {
        DivisionEnum.fromInt(SessionStore.divisionId() ?: 0) ?: DivisionEnum.DI
    }
    /**
     * Set only by loadNewRequestDetail. updateRequestInfo sends it, so it stays null for requests
     * opened through fetchRequestInfo.
     */
    private var recruitId: Int? = null
    /**
     * When set, this value wins over the loaded sportingEventId in buildRequestInfo.
     */
    private var sportingEventId: Int? = null
    /**
     * The last loaded request. buildRequestInfo changes this object in place, so saved edits
     * remain in it after a save.
     */
    private var requestInfo: RequestInfoData? = null

    /**
     * Set after each load attempt. It is false when the repository returns null or reports no
     * success.
     */
    val fetchSucceeded = MutableLiveValue<Boolean>()
    val saveSucceeded = MutableLiveValue<Boolean>()
    val parkingSaved = MutableLiveValue<Boolean>()
    val nonTraditionalFamilySelection = MutableLiveValue<String>()
    val loading = MutableLiveValue<Boolean>()
    val statusMessage = MutableLiveValue<String>()
    /**
     * Replaced only when a load returns data. A failed load keeps the previous list.
     */
    var formFields: List<FormFieldEditData<Any?>>? = null

    /**
     * Gets the answer for a field named "CustomQuestion-<id>". For example, "CustomQuestion-42"
     * gives id 42. If the loaded request already has that question, its answer is updated in place
     * and null is returned, so no duplicate is added. Otherwise a new question is returned. Fields
     * whose names lack the marker return null.
     */
    private fun buildCustomQuestion(field: FormFieldEditData<*>): CustomQuestion? {
        if (!field.name.contains("CustomQuestion-")) {
            return null
        }
        // The id is the text after the last hyphen. toLong throws if that text is not a number.
        val id = field.name.split("-").last().toLong()
        val customQuestion = requestInfo?.customQuestions?.firstOrNull { it.questionId == id }
        if (customQuestion != null) {
            customQuestion.answer = (field.value as? String)?.trim()
            return null
        }
        return CustomQuestion().apply {
            questionId = field.name.split("-").last().toLong()
            answer = (field.value as? String)?.trim()
        }
    }

    /**
     * Copies a guest row's Guest, taken from the second half of the value pair, onto the loaded
     * guest at the same position and marks it visible. The "Myself" row has no "Guest" in its
     * name, so it is skipped.
     */
    private fun applyGuestData(field: FormFieldEditData<*>) {
        if (!field.name.contains("Guest")) {
            return }
        // The label holds the 0-based guest index set by guestFields. For example, the row "Guest
        // 2" has label "1". get throws if that index is beyond the loaded guests.
        val index = Integer.parseInt(field.label)
        val guestItem = (field.value as? Pair<*, *>)?.second as? Guest
        // Guests whose rows are not in the submitted form keep the isVisible = false that
        // guestFields gave them.
        requestInfo?.guests?.get(index)?.apply {
            firstName = guestItem?.firstName
            lastName = guestItem?.lastName
            mobilePhone = guestItem?.mobilePhone
            compTicketPersonTypeId = guestItem?.compTicketPersonTypeId
            isADASeating = guestItem?.isADASeating ?: false
            customQuestions = guestItem?.customQuestions
            isVisible = true
        }
    }

    /**
     * Writes each known field name into a RequestInfoData. When the fields' names are not known,
     * they go to the custom-question and guest handlers. Scalar inputs are trimmed strings.
     * Selection fields store a Pair whose first element is the chosen option key, which is parsed
     * to a number where the model needs one.
     */
    private fun buildRequestInfo(formFields: List<FormFieldEditData<*>>): RequestInfoData {

        // Reuses the loaded object when there is one, so fields absent from the form keep their
        // loaded values. Only a missing load starts from an empty RequestInfoData.
        val requestData = requestInfo ?: RequestInfoData()
        val newInfo = requestData.apply {
            compTicketRequestId = requestInfo?.compTicketRequestId
            compTicketRequestType = requestInfo?.compTicketRequestType
            sportingEventId = this@CompTicketRequestViewModel.sportingEventId?.toLong() ?: requestInfo?.sportingEventId
        }
        // New custom questions are collected here. They are used only when the request had no
        // custom-question list, because existing questions are updated in place by
        // buildCustomQuestion.
        val questions = ArrayList<CustomQuestion>()
        val guestList = ArrayList<Guest>()
        formFields.forEach { field ->
            when (field.name) {
                "FirstName" -> newInfo.firstName = (field.value as? String)?.trim()
                "LastName" -> newInfo.lastName = (field.value as? String)?.trim()
                "GradYear" -> newInfo.gradYear = ((field.value as? Pair<*, *>)?.first as? String)?.toLong()
                "Email" -> newInfo.email = (field.value as? String)?.trim()
                "MobilePhone" -> newInfo.mobilePhone = (field.value as? String)?.trim()
                "PostalCode" -> newInfo.postalCode = (field.value as? String)?.trim()
                "NonTraditionalFamily" -> newInfo.nonTraditionalFamily =
                    (field.value as? Pair<*, *>)?.first as? String
                "Visit" -> newInfo.officialVisit = (field.value as? Pair<*, *>)?.first as? String
                "NumberOfTicket" -> newInfo.guestCount =
                    ((field.value as? Pair<*, *>)?.first as? String)?.toInt()
                "State" -> newInfo.stateId = ((field.value as? Pair<*, *>)?.first as? String)?.toLong()
                "Notes" -> newInfo.notes = (field.value as? String)?.trim()
                "IsStudentHost" -> newInfo.isStudentHost = (field.value as? Boolean) ?: false
                "StudentHost" -> newInfo.studentHost = (field.value as? String)?.trim()
                "Parking" -> newInfo.parking = (field.value as? Boolean) ?: false
                "Position" -> newInfo.position = (field.value as? String)?.trim()
                "Address" -> newInfo.address = (field.value as? String)?.trim()
                "City" -> newInfo.city = (field.value as? String)?.trim()
                "ClubName" -> newInfo.clubName = (field.value as? String)?.trim()
                "ParentNames" -> newInfo.parentNames = (field.value as? String)?.trim()
                "ParentPhones" -> newInfo.parentPhones = (field.value as? String)?.trim()
                "HighSchool" -> {
                    // The high-school value is the (id, name) pair built by highSchoolField, so
                    // both halves are read back.
                    newInfo.highSchoolId = (field.value as? Pair<*, *>)?.first as Long?
                    newInfo.highSchoolName = (field.value as? Pair<*, *>)?.second as? String
                }
                else -> {
                    // Each unmatched field is offered to both handlers. Each handler checks the
                    // name itself and ignores fields that are not its own.
                    buildCustomQuestion(field)?.let { questions.add(it) }
                    applyGuestData(field)
                }
            }
        }
        // Existing lists are kept as they are, so questions that were only collected are dropped
        // whenever the loaded request already has a list.
        if (newInfo.customQuestions == null) {
            newInfo.customQuestions = questions
        }
        if (newInfo.guests == null) {
            newInfo.guests = guestList
        }
        return newInfo
    }



    private fun firstNameField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "FirstName",
        "First name",
        requestData.firstName ?: "",
        FormFieldTypesEnum.Input,
        requestData.firstNameRequired
    )

    private fun lastNameField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "LastName",
        "Last name",
        requestData.lastName ?: "",
        FormFieldTypesEnum.Input,
        requestData.lastNameRequired
    )

    /**
     * Builds a single-selection field whose value is Pair(selected key, options). A "Please
     * select" option with a null key comes first, so a grad year that is not set matches it.
     * Options with empty keys are skipped. stateField, officialVisitField and the other selection
     * builders follow the same pattern.
     */
    private fun gradYearField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val gradYearOptions = mutableListOf<FormFieldOptionEntity>()
        gradYearOptions.add(
            FormFieldOptionEntity(
                null,
                "Please select"
            )
        )
        requestData.gradYearOptions?.forEach {
            if (!it.key.isNullOrEmpty()) {
                gradYearOptions.add(
                    FormFieldOptionEntity(it.key, it.value)
                )
            }
        }

        return FormFieldEditData(
            "GradYear",
            "Grad year",
            Pair(requestData.gradYear?.toString(), gradYearOptions),
            FormFieldTypesEnum.SingleSelection,
            requestData.gradYearRequired
        )
    }

    private fun emailField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "Email",
        "Email",
        requestData.email ?: "",
        FormFieldTypesEnum.EmailWithCheck,
        requestData.emailRequired
    )

    private fun mobilePhoneField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "MobilePhone",
        "Mobile phone",
        requestData.mobilePhone ?: "",
        FormFieldTypesEnum.PhoneWithCheck,
        requestData.mobilePhoneRequired
    )

    private fun requiredHeaderField(): FormFieldEditData<Any?> = FormFieldEditData(
        "",
        "Required fields are marked",
        null,
        FormFieldTypesEnum.RequiredHeaderView
    )

    /**
     * The selected value is kept as the raw string. buildFormFields and ticketCountField test that
     * string against "True".
     */
    private fun officialVisitField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val options = mutableListOf<FormFieldOptionEntity>()
        options.add(
            FormFieldOptionEntity(
                null,
                "Please select"
            )
        )
        requestData.officialVisitOptions?.forEach {
            if (!it.key.isNullOrEmpty()) {
                options.add(
                    FormFieldOptionEntity(it.key, it.value)
                )
            }
        }
        return FormFieldEditData(
            "Visit",
            "Visit",
            Pair(requestData.officialVisit, options),
            FormFieldTypesEnum.SingleSelection,
            requestData.officialVisitRequired
        )
    }

    private fun nonTraditionalFamilyField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val options = mutableListOf<FormFieldOptionEntity>().apply {
            add(
                FormFieldOptionEntity(
                    null,
                    "Please select"
                )
            )
            requestData.nonTraditionalFamilyOptions?.forEach { option ->
                if (!option.key.isNullOrEmpty()) {
                    add(
                        FormFieldOptionEntity(option.key, option.value)
                    )
                }
            }
        }

        return FormFieldEditData(
            "NonTraditionalFamily",
            "Non traditional family",
            Pair(requestData.nonTraditionalFamily, options),
            FormFieldTypesEnum.SingleSelection,
            requestData.nonTraditionalFamilyRequired
        )
    }

    /**
     * Works out how many ticket options to offer. The limit is 5 for DII. For other divisions it
     * is 6 for a DIII official visit, 5 for any other official visit, 5 for a non-traditional
     * family, and 3 otherwise. For example, DI with visit "False" and family "False" gives 3.
     */
    private fun ticketCountField(
        guestCount: Int?,
        officialVisit: String?,
        nonTraditionalFamily: String?,
        nonTraditionalFamilyRequired: Boolean,
        division: DivisionEnum
    ): FormFieldEditData<Any?> {
        var max = 5

        // DII skips both checks and keeps the default of 5 whatever is selected.
        if (division != DivisionEnum.DII) {
            if (officialVisit == "True") {
                max = if (division == DivisionEnum.DIII) 6 else 5
            } else if (nonTraditionalFamily != "True") {
                max = 3
            }
        }

        // Keys run from "1" to max. With max 3, the labels are "1 (Myself)", "2 (Myself plus 1)"
        // and "3 (Myself plus 2)".
        val guestCounts = mutableListOf<FormFieldOptionEntity>()
        for (i in 0 until max) {
            val index = i + 1
            val message = if (i == 0) "(Myself)" else "(Myself plus $i)"
            guestCounts.add(
                FormFieldOptionEntity(
                    index.toString(),
                    "$index $message".trim()
                )
            )
        }

        return FormFieldEditData(
            "NumberOfTicket",
            "Number of ticket",
            Pair(guestCount.toString(), guestCounts),
            FormFieldTypesEnum.SingleSelection,
            nonTraditionalFamilyRequired,
        )
    }

    private fun studentHostField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "StudentHost",
        "Student host",
        requestData.studentHost ?: "",
        FormFieldTypesEnum.Input,
        requestData.studentHostRequired
    )

    /**
     * The toggle can be used only when a student host name with non-blank text is present. It is
     * never marked required.
     */
    private fun studentHostToggleField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "IsStudentHost",
        "Include ticket",
        requestData.isStudentHost,
        FormFieldTypesEnum.Toggle,
        false,
        isEnabled = requestData.studentHost.isNullOrEmpty().not() &&
                requestData.studentHost.isNullOrBlank().not()
    )

    private fun positionField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "Position",
        "Position",
        requestData.position ?: "",
        FormFieldTypesEnum.Input,
        requestData.positionRequired
    )

    private fun parentNamesField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "ParentNames",
        "Parent names",
        requestData.parentNames ?: "",
        FormFieldTypesEnum.Input,
        requestData.parentNamesRequired
    )

    private fun parentPhonesField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "ParentPhones",
        "Parent phones",
        requestData.parentPhones ?: "",
        FormFieldTypesEnum.PhoneWithCheck,
        requestData.parentPhonesRequired
    )

    /**
     * No required flag is passed, and buildRequestInfo reads the toggle as false unless its value
     * is a Boolean true.
     */
    private fun parkingField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "Parking",
        "Parking",
        requestData.parking,
        FormFieldTypesEnum.Toggle
    )

    private fun addressField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "Address",
        "Address",
        requestData.address ?: "",
        FormFieldTypesEnum.Input,
        requestData.addressRequired
    )

    private fun cityField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "City",
        "City",
        requestData.city ?: "",
        FormFieldTypesEnum.Input,
        requestData.cityRequired
    )

    private fun stateField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val stateOptions = mutableListOf<FormFieldOptionEntity>()
        stateOptions.add(
            FormFieldOptionEntity(
                null,
                "Please select"
            )
        )
        requestData.stateOptions?.forEach {
            if (!it.key.isNullOrEmpty()) {
                stateOptions.add(
                    FormFieldOptionEntity(it.key, it.value)
                )
            }
        }
        return FormFieldEditData(
            "State",
            "State",
            Pair(requestData.stateId?.toString(), stateOptions),
            FormFieldTypesEnum.SingleSelection,
            requestData.stateRequired
        )
    }

    private fun postalCodeField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "PostalCode",
        "Postal code",
        requestData.postalCode ?: "",
        FormFieldTypesEnum.Input,
        requestData.postalCodeRequired
    )

    private fun clubNameField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "ClubName",
        "Club name",
        requestData.clubName ?: "",
        FormFieldTypesEnum.Input,
        requestData.clubNameRequired
    )

    /**
     * Option keys are strings, so the id is compared as its string form. `isEnabled` (the arrow) is false when
     * the server disables the choice.
     */
    private fun sportingEventField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        // Builds the editable sporting-event choice for new requests. buildFormFields uses it only
        // when no request id exists.
        val sportingEventOptions = mutableListOf<FormFieldOptionEntity>()
        sportingEventOptions.add(
            FormFieldOptionEntity(
                null,
                "Please select"
            )
        )
        requestData.sportingEventOptions?.forEach {
            if (!it.key.isNullOrEmpty()) {
                sportingEventOptions.add(
                    FormFieldOptionEntity(it.key, it.value)
                )
            }
        }
        return FormFieldEditData(
            "SportingEvent",
            "Sporting Events",
            Pair(requestData.sportingEventId.toString(), sportingEventOptions),
            FormFieldTypesEnum.SingleSelection,
            requestData.sportingEventRequired,
            isEnabled = requestData.sportingEventDisable.not()
        )
    }

    /**
     * The selected id is placed in the pair as it is, without converting it to a string.
     * buildRequestInfo has no case for "RequestedSport", so this choice is not written back.
     */
    private fun requestedSportField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val options = mutableListOf<FormFieldOptionEntity>()
            .apply {
                add(FormFieldOptionEntity(null, "Please select"))
                requestData.requestedSportOptions?.forEach {
                    if (!it.key.isNullOrEmpty()) {
                        add(FormFieldOptionEntity(it.key, it.value))
                    }
                }
            }

        return FormFieldEditData(
            "RequestedSport",
            "Sport you play",
            Pair(requestData.requestedSportId, options),
            FormFieldTypesEnum.SingleSelection,
            requestData.requestedSportRequired,
            isEnabled = requestData.requestedSportDisable.not()
        )
    }

    /**
     * Formats the UTC creation time as month/day/year with a 12-hour clock and an AM/PM marker,
     * for display only.
     */
    private fun createdField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val dateFormatter = DateFormatter()
        val createDate = dateFormatter.formatDate("MM/dd/yyyy hh:mm a", requestData.dateCreateUtc)
        return FormFieldEditData(
            "",
            "Created",
            createDate,
            FormFieldTypesEnum.ReadOnly
        )
    }

    private fun requestedByField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        // Joins the requester's first and last names. trim drops the extra space when one part is
        // empty.
        val value = "${requestData.compTicketRequestUserFirstName} ${requestData.compTicketRequestUserLastName}".trim()
        return FormFieldEditData(
            "",
            "Requested by",
            value,
            FormFieldTypesEnum.ReadOnly
        )
    }

    /**
     * Shows the label of the option whose key equals the request's sporting event id. The text is
     * null when no option matches.
     */
    private fun sportingEventReadOnlyField(requestData: RequestInfoData): FormFieldEditData<Any?> {
        val dropdownText = requestData.sportingEventOptions
            ?.firstOrNull { it.key == requestData.sportingEventId.toString() }?.value
        return FormFieldEditData(
            "",
            "Sporting events",
            dropdownText,
            FormFieldTypesEnum.ReadOnly
        )
    }

    /**
     * Read-only rows are shown only for requests that already exist. They have empty names, so
     * buildRequestInfo ignores them.
     */
    private fun summaryFields(requestData: RequestInfoData) = mutableListOf(
        createdField(requestData),
        requestedByField(requestData),
        sportingEventReadOnlyField(requestData)
    )

    /**
     * Question type 1 and direct questions are shown as a vertical toggle, and all others as free
     * text. The name encodes the question id in the form buildCustomQuestion parses back.
     */
    private fun customQuestionField(customQuestion: CustomQuestion): FormFieldEditData<Any?> {
        val editType = if (customQuestion.questionType == 1 || customQuestion.isDirect) {
            FormFieldTypesEnum.ToggleVertical
        } else {
            FormFieldTypesEnum.Input
        }
        return FormFieldEditData(
            "CustomQuestion-${customQuestion.questionId}",
            customQuestion.questionText ?: "",
            customQuestion.answer ?: "",
            editType,
            customQuestion.isRequired
        )
    }

    /**
     * Keeps only visible questions that have both an id and non-empty text. The result is null
     * when the request has no question list, and empty when every question is filtered out.
     */
    private fun customQuestionFields(requestData: RequestInfoData): MutableList<FormFieldEditData<Any?>>? {
        return requestData.customQuestions?.mapNotNull { customQuestion ->
            val isValidQuestion = customQuestion.questionId != null &&
                    customQuestion.questionText.isNullOrEmpty().not() &&
                    customQuestion.isVisible

            if (isValidQuestion) customQuestionField(customQuestion) else null
        }?.toMutableList()
    }

    /**
     * Rebuilds guestsList with a "Myself" row and one row for every loaded guest, then returns
     * only the first guestCount rows. For example, guestCount 3 returns Myself, Guest 1 and Guest
     * 2. With no count, only Myself is returned. The count must not exceed the number of rows.
     */
    private fun guestFields(requestData: RequestInfoData): List<FormFieldEditData<Any?>> {
        guestsList = ArrayList<FormFieldEditData<Any?>>().apply {

            add(
                FormFieldEditData<Any?>(
                    "Myself",
                    "Myself",
                    Pair("Myself", null),
                    FormFieldTypesEnum.EditableLabel
                )
            )

            // Row names are 1-based ("Guest 1"), and labels are the 0-based list index that
            // applyGuestData and updateGuestValue use.
            requestData.guests?.forEachIndexed { index, guest ->
                val guestName = guestDisplayName(guest, index)
                add(
                    FormFieldEditData<Any?>(
                        "Guest ${index + 1}",
                        "$index",
                        Pair(guestName, guest),
                        FormFieldTypesEnum.EditableLabel
                    )
                )
                // Every guest starts hidden. Only guests later written back through applyGuestData
                // become visible again.
                guest.isVisible = false
            }
        }

        return guestsList.subList(0, requestData.guestCount ?: 1).toList()
    }

    /**
     * Treats the placeholder "No Information" as a missing name. If either name is missing, it
     * uses "Guest <n>". For example, index 0 with last name "No Information" gives "Guest 1".
     */
    private fun guestDisplayName(guest: Guest, index: Int): String {
        val first = guest.firstName.takeIf { it != "No Information" }?.trim()
        val last = guest.lastName.takeIf { it != "No Information" }?.trim()
        return if (first.isNullOrEmpty() || last.isNullOrEmpty()) {
            "Guest ${index + 1}"
        } else {
            "$first $last"
        }
    }

    /**
     * Builds the whole form in a fixed order: header, summary, personal fields, questions, high
     * school, separator, student host, family, ticket count, guests, separator and notes. Each
     * optional field appears only when its visibility flag is set.
     */
    private fun buildFormFields(requestData: RequestInfoData): MutableList<FormFieldEditData<Any?>> {
        // A positive request id means an existing request. Such a request gets the read-only
        // summary rows instead of the editable sporting-event choice.
        val hasRequestType = (requestData.compTicketRequestId ?: 0L) > 0L
        val formFields = mutableListOf<FormFieldEditData<Any?>>()

        formFields.add(requiredHeaderField())
        if (hasRequestType) {
            //add the read-only items for an existing request: created, requested by, sporting event
            formFields.addAll(summaryFields(requestData))
        }
        //    //FirstName
        if (requestData.firstNameVisible) {
            formFields.add(firstNameField(requestData))
        }
        //    //LastName
        if (requestData.lastNameVisible) {
            formFields.add(lastNameField(requestData))
        }
        //    //GradYear
        if (requestData.gradYearVisible) {
            formFields.add(gradYearField(requestData))
        }
        if (requestData.requestedSportVisible) {
            formFields.add(requestedSportField(requestData))
        }

        if (requestData.sportingEventVisible && hasRequestType.not()) {
            formFields.add(sportingEventField(requestData))
        }
        //    //Email
        if (requestData.emailVisible) {
            formFields.add(emailField(requestData))
        }
        //    //Mobile Phone
        if (requestData.mobilePhoneVisible) {
            formFields.add(mobilePhoneField(requestData))
        }
        //    //Visit
        if (requestData.officialVisitVisible) {
            formFields.add(officialVisitField(requestData))
        }

        //    //Parking
        if (requestData.parkingVisible) {
            formFields.add(parkingField(requestData))
        }

        //    //Address
        if (requestData.addressVisible) {
            formFields.add(addressField(requestData))
        }

        //    //City
        if (requestData.cityVisible) {
            formFields.add(cityField(requestData))
        }

        //    //State
        if (requestData.stateVisible) {
            formFields.add(stateField(requestData))
        }

        //    //PostalCode
        if (requestData.postalCodeVisible) {
            formFields.add(postalCodeField(requestData))
        }

        //    //ClubName
        if (requestData.clubNameVisible) {
            formFields.add(clubNameField(requestData))
        }

        //    //Position
        if (requestData.positionVisible) {
            formFields.add(positionField(requestData))
        }

        //    //ParentNames
        if (requestData.parentNamesVisible) {
            formFields.add(parentNamesField(requestData))
        }

        //    //ParentPhones
        if (requestData.parentPhonesVisible) {
            formFields.add(parentPhonesField(requestData))
        }

        //   //Build Custom Questions
        customQuestionFields(requestData)?.let {
            formFields.addAll(it)
        }

        //    //Build HighSchool
        if (requestData.highSchoolVisible) {
            formFields.add(highSchoolField(requestData))
        }

        formFields.add(
            FormFieldEditData(
                "",
                "",
                null,
                FormFieldTypesEnum.SeparateLine
            )
        )

        if (requestData.studentHostVisible) {
            formFields.add(studentHostField(requestData))
            formFields.add(studentHostToggleField(requestData))
        }

        //    //NonTraditionalFamily
        if (requestData.nonTraditionalFamilyVisible) {

            // The family question is hidden once an official visit is selected, because a visit
            // already sets the ticket limit in ticketCountField.
            if (requestData.officialVisit != "True") {
                formFields.add(nonTraditionalFamilyField(requestData))
            }
        }

        //    //Number of Tickets
        formFields.add(numberOfTicketField(requestData, division))
        // Guest rows come directly after the ticket count, and their number depends on the loaded
        // guestCount.
        formFields.addAll(guestFields(requestData))

        formFields.add(
            FormFieldEditData(
                "",
                "",
                null,
                FormFieldTypesEnum.SeparateLine
            )
        )

        if (requestData.notesVisible) {
            formFields.add(notesField(requestData))
        }

        return formFields
    }

    /**
     * The value is Pair(id, name), so the search field can show the name while buildRequestInfo
     * saves the id.
     */
    private fun highSchoolField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "HighSchool",
        "High school",
        Pair(requestData.highSchoolId, requestData.highSchoolName),
        FormFieldTypesEnum.SearchSelection,
        requestData.highSchoolRequired
    )

    private fun notesField(requestData: RequestInfoData): FormFieldEditData<Any?> = FormFieldEditData(
        "Notes",
        "Notes",
        requestData.notes ?: "",
        FormFieldTypesEnum.TextArea,
        requestData.notesRequired
    )

    /**
     * Uses the loaded request's visit and family selections to work out the ticket limit.
     */
    private fun numberOfTicketField(
        requestData: RequestInfoData,
        division: DivisionEnum
    ) = ticketCountField(
        guestCount = requestData.guestCount,
        officialVisit = requestData.officialVisit,
        nonTraditionalFamily = requestData.nonTraditionalFamily,
        nonTraditionalFamilyRequired = requestData.nonTraditionalFamilyRequired,
        division = division
    )

    /**
     * Defaults to 1, meaning only the requester, when nothing is loaded or no count is set.
     */
    val ticketCount get() = requestInfo?.guestCount ?: 1

    /**
     * Null until a load returns data.
     */
    val personTypeOptions
        get() = requestInfo?.compTicketPersonTypeOptions

    /**
     * Rebuilds the form from requestInfo and compares it with the given fields. A change in size,
     * or a different value at any position, counts as a change. It returns false when nothing is
     * loaded or no fields are given.
     */
    fun hasFormChanged(formFields: List<FormFieldEditData<*>>?): Boolean {
        // Rebuilding also replaces guestsList and hides every loaded guest again, just as a fresh
        // buildFormFields does.
        requestInfo?.let { data ->
            val previousForm: List<FormFieldEditData<Any?>> = buildFormFields(data)
            formFields?.let { newForm ->

                if (previousForm.size != newForm.size) {
                    return true
                }

                newForm.forEachIndexed { index, field ->
                    val previousValue = previousForm[index].value
                    val nextValue = field.value
                    // For pair values, only the first element is compared: the selected key, or a
                    // guest's display name. Changes to option lists or to guest details behind an
                    // unchanged name are not detected.
                    if (previousValue is Pair<*, *>) {
                        if (previousValue.first != (nextValue as? Pair<*, *>)?.first) {
                            return true
                        }
                    } else {
                        if (previousValue != nextValue) {
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    /**
     * The liveData block runs when the result is first observed. Each call builds a new body from
     * the current fields and emits the repository's response, which may be null.
     */
    fun updateRequestInfo(formFields: List<FormFieldEditData<*>>): LiveData<UpdateRequestInfoResponse?> =
        liveData<UpdateRequestInfoResponse?> {
            // This step writes the form values into requestInfo itself, before the network call.
            val requestData = buildRequestInfo(formFields)
            val request = UpdateRequestInfoBody().apply {
                sessionHashKey = SessionStore.sessionHashKey
                data = requestData
                this.recruitId = this@CompTicketRequestViewModel.recruitId
            }

            val response = compTicketRequestRepository.updateRequestInfo(request)
            emit(response)
        }

    /**
     * Puts the edited guest into the row with the given name and recomputes its display name from
     * the row's index label. It returns null when no row has that name.
     */
    fun updateGuestValue(guestName: String?, guest: Guest): FormFieldEditData<Any?>? {
        return guestsList.firstOrNull { it.name == guestName }?.apply {
            val guestDisplayName = guestDisplayName(guest, label.toInt())
            value = Pair(guestDisplayName, guest) as Any
        }
    }

    /**
     * Loads an existing request by id on viewModelScope. The request data and formFields are
     * replaced only when data comes back, while fetchSucceeded is set in every case.
     */
    fun fetchRequestInfo(compTicketRequestId: Int) {
        val sessionKey = SessionStore.sessionHashKey
        val requestBody = FetchRequestInfoBody().apply {
            this.compTicketRequestId = compTicketRequestId.toLong()
            this.sessionHashKey = sessionKey
        }

        viewModelScope.launch {
            val httpContent = compTicketRequestRepository.fetchRequestInfo(requestBody)

            httpContent?.data?.let {
                requestInfo = it
                formFields = buildFormFields(it)
            }

            // A null response or null success info counts as a failure.
            val success = httpContent?.successInfo?.success == true
            fetchSucceeded.setValue(success)
        }
    }

    /**
     * Returns the Guest stored in the named row. Rows without a Guest in their pair, such as
     * "Myself", give null.
     */
    fun findGuestByName(name: String): Guest? {
        return guestsList.firstOrNull { it.name == name }?.let {
            (it.value as? Pair<*, *>)?.second as? Guest
        }
    }

    /**
     * Returns the guest rows after "Myself" as a view backed by guestsList. For example, count 3
     * gives Guest 1 and Guest 2. count must be between 1 and the number of rows.
     */
    fun getGuestFields(count: Int) = guestsList.subList(1, count)

    /**
     * Starts a new request for a recruit and event. Both ids are kept so that buildRequestInfo and
     * updateRequestInfo can use them later.
     */
    fun loadNewRequestDetail(recruitId: Int, sportingEventId: Int) {
        this.recruitId = recruitId
        this.sportingEventId = sportingEventId
        val sessionKey = SessionStore.sessionHashKey
        val requestBody = GetNewCompTicketRequestDetailRequestBody(
            sessionKey.orEmpty(), recruitId, sportingEventId
        )

        viewModelScope.launch {
            val response = compTicketRequestRepository.getNewCompTicketRequestDetail(requestBody)
            response?.data?.let {
                requestInfo = it
                formFields = buildFormFields(it)
            }
            val success = response?.successInfo?.success == true
            fetchSucceeded.setValue(success)
        }
    }

    /**
     * Gives a family selection field reset to an empty choice and not marked required. Its options
     * come from the loaded request, and only the placeholder is present when nothing is loaded.
     */
    fun buildDefaultNonTraditionalFamilyField(): FormFieldEditData<Any?> {
        val data = requestInfo
        val nonTraditionalFamilyOptions =
            mutableListOf<FormFieldOptionEntity>()
                .apply {
                    add(FormFieldOptionEntity(key = null, value = "Please select"))
                    data?.nonTraditionalFamilyOptions?.forEach { option ->
                        if (!option.key.isNullOrEmpty()) {
                            add(FormFieldOptionEntity(key = option.key, value = option.value))
                        }
                    }
                }

        return FormFieldEditData(
            name = "NonTraditionalFamily",
            label = "Non traditional family",
            value = Pair("", nonTraditionalFamilyOptions),
            fieldType = FormFieldTypesEnum.SingleSelection
        )
    }

    /**
     * Rebuilds the ticket-count field from the given selections with the session division. It is
     * never marked required, unlike the field built during loading.
     */
    fun buildTicketCountField(
        ticketCount: Int,
        officialVisit: String?,
        nonTraditionalFamily: String?
    ): FormFieldEditData<Any?> {
        return ticketCountField(
            guestCount = ticketCount,
            officialVisit = officialVisit,
            nonTraditionalFamily = nonTraditionalFamily,
            nonTraditionalFamilyRequired = false,
            division = division
        )
    }

    /**
     * Gives a Parking toggle switched off. It has the same name as parkingField, so
     * buildRequestInfo reads it into parking.
     */
    fun buildParkingFalseField(): FormFieldEditData<Any?> {
        return FormFieldEditData<Any?>(
            name = "Parking",
            label = "Parking",
            value = false,
            fieldType = FormFieldTypesEnum.Toggle
        )
    }

    /**
     * Works the same way as ticketCount: the loaded count, or 1 when none is set.
     */
    fun getGuestCount(): Int {
        return requestInfo?.guestCount ?: 1
    }
}
