/*
 * Turns the server's comp ticket request data into a RequestInfoEntity whose lists of InfoEntity
 * rows and guests drive the request screen. mapRequestInfo fills the header first, then the basic,
 * official visit, student host and field pass sections, then the guests, and finally copies a few
 * scalar flags. Each build method reads one field's value, label and visible and required flags
 * into a fresh InfoEntity. Option lists become OptionItem lists numbered by position. Dates are
 * parsed as UTC and reformatted for display.
 */
package app.dordetra.network

import android.content.Context
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CoachTypeOption
import jumpforward.feature.dordetra.domain.models.CompTicketRequestType
import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.EntityViewType
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.Option
import jumpforward.feature.dordetra.domain.models.OptionItem
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity
import jumpforward.feature.dordetra.domain.interactors.GuestsCoordinator
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state between calls apart from fixed format strings and the Context, which is used only
 * to read string resources for fixed labels and text prefixes.
 */
class RequestInfoEntityMapper (val context: Context) {

    // Official visit key for which the non-traditional family question is shown
    private val falseLiteral = "False"
    /**
     * Server timestamp pattern; the quoted 'Z' is matched as a literal character, so the UTC zone
     * comes from the parser's timeZone in formatDate, not from the text.
     */
    private val utcDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Display pattern of day, month and four-digit year, separated by slashes.
     */
    private val displayDateFormat = "dd/MM/yyyy"

    /**
     * Builds a new entity on each call and fills it section by section; each helper only appends
     * to its own list, so the order of entities in a list is the order of the add calls.
     */
    fun mapRequestInfo(requestData: RequestInfoData): RequestInfoEntity {
        val requestInfo = RequestInfoEntity()

        // Must run before addBasicInfoEntities, which reads requestInfo.requestType to decide
        // which coach, high school and club rows to add.
        fillRequestHeader(requestData, requestInfo)
        addBasicInfoEntities(requestData, requestInfo)
        addOfficialVisitEntities(requestData, requestInfo)
        addStudentHostEntities(requestData, requestInfo)
        addFieldPassEntities(requestData, requestInfo)
        addGuests(requestData, requestInfo)

        // Scalar flags copied straight across, with no formatting or defaults applied.
        requestInfo.fieldPassesNeeded = requestData.fieldPassNeeded
        requestInfo.isAutonomyMax5 = requestData.isAutonomyRuleMax5
        requestInfo.maxGuestNumber = requestData.maxGuestNumber

        return requestInfo
    }

    /**
     * Builds the header texts. Each one is a resource prefix followed by formatted data, and the
     * creator name is joined by joinNames.
     */
    private fun fillRequestHeader(requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        // A null request type id skips the conversion and makes the non-null assertion throw, so
        // the server data must carry it; unknown ids still map to Other.
        requestInfo.requestType = requestData.compTicketRequestType?.toCompTicketRequestType()!!
        // formatDate returns an empty string for a null date, so then only the prefix is shown.
        requestInfo.createdDate = context.getString(R.string.comp_tickets_request_info_created) +
                requestData.dateCreateUtc.formatDate()
        requestInfo.createdBy = joinNames(requestData.compTicketRequestUserFirstName,
            requestData.compTicketRequestUserLastName)
        // lastUpdated is set only when both the date and the description are present; otherwise it
        // keeps whatever default RequestInfoEntity gives it.
        if (requestData.lastModifiedDateUtc != null && requestData.lastModifiedContentDesc != null)
            requestInfo.lastUpdated = context.getString(R.string.comp_tickets_request_info_last_updated) +
                    requestData.lastModifiedDateUtc.formatDate() + " " +
                    requestData.lastModifiedContentDesc
    }

    /**
     * Fixed row order: sport, event, optional coach rows, grad year, names, email and phone,
     * optional PSA rows, address block, position, parent rows, then custom questions.
     */
    private fun addBasicInfoEntities(requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        requestInfo.basicInfoEntities.add(buildRequestedSport(requestData))
        requestInfo.basicInfoEntities.add(buildSportingEvent(requestData))

        // HSCoach, ClubCoach and TwoYearCoach requests get coach type, high school and club rows
        // right after the event. PSA gets high school and club after the mobile phone. Special and
        // Other get none of them.
        if (requestInfo.requestType == CompTicketRequestType.HSCoach ||
            requestInfo.requestType == CompTicketRequestType.ClubCoach ||
            requestInfo.requestType == CompTicketRequestType.TwoYearCoach) {
            requestInfo.basicInfoEntities.add(buildCoachType(requestData))
            requestInfo.basicInfoEntities.add(buildHighSchool(requestData))
            requestInfo.basicInfoEntities.add(buildClubName(requestData))
            // The raw coach type options are kept alongside the converted OptionItems so the
            // original keys can be looked up later by position.
            requestInfo.originCoachTypeOptions = requestData.coachTypeOptions
        }

        requestInfo.basicInfoEntities.add(buildGradYear(requestData))
        requestInfo.basicInfoEntities.add(buildFirstName(requestData))
        requestInfo.basicInfoEntities.add(buildLastName(requestData))
        requestInfo.basicInfoEntities.add(buildEmail(requestData))

        requestInfo.basicInfoEntities.add(buildMobilePhone(requestData))
        if (requestInfo.requestType == CompTicketRequestType.PSA) {
            requestInfo.basicInfoEntities.add(buildHighSchool(requestData))
            requestInfo.basicInfoEntities.add(buildClubName(requestData))
        }

        requestInfo.basicInfoEntities.add(buildAddress(requestData))
        requestInfo.basicInfoEntities.add(buildCity(requestData))
        requestInfo.basicInfoEntities.add(buildState(requestData))
        requestInfo.basicInfoEntities.add(buildPostalCode(requestData))
        requestInfo.basicInfoEntities.add(buildPosition(requestData))
        requestInfo.basicInfoEntities.add(buildParentNames(requestData))
        requestInfo.basicInfoEntities.add(buildParentPhones(requestData))

        // Custom questions come last; null means there were none, so nothing is appended.
        val customQuestions = buildCustomQuestions(requestData)
        if (customQuestions != null) {
            requestInfo.basicInfoEntities.addAll(customQuestions)
        }
    }

    private fun addOfficialVisitEntities(
        requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        // When the section is hidden its list stays empty instead of holding invisible rows.
        if (!requestData.officialVisitVisible)
            return
        requestInfo.visitInfoEntities.add(buildVisitType(requestData))
        requestInfo.visitInfoEntities.add(buildParking(requestData))
        requestInfo.visitInfoEntities.add(buildNotes(requestData))
        requestInfo.visitInfoEntities.add(buildNonTraditionalFamily(requestData))
    }

    /**
     * Self pass, then the student host pass, then one row per entry in fieldPasses.
     */
    private fun addFieldPassEntities(
        requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        if (!requestData.fieldPassesVisible)
            return
        requestInfo.fieldPassesEntities.add(buildSelfFieldPass(requestData))
        requestInfo.fieldPassesEntities.add(buildStudentHostFieldPass(requestData))
        val fieldPasses  = buildFieldPasses(requestData)
        if (fieldPasses != null) {
            requestInfo.fieldPassesEntities.addAll(fieldPasses)
        }
    }

    /**
     * Adds the host name row and the include ticket switch, both tied to studentHostVisible.
     */
    private fun addStudentHostEntities(
        requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        if (!requestData.studentHostVisible)
            return
        requestInfo.studentHostEntities.add(buildStudentHost(requestData))
        requestInfo.studentHostEntities.add(buildIncludeTicket(requestData))
    }

    /**
     * The first guest is always a visible "Myself" entry with local and server ids of 0; server
     * guests follow in their original order.
     */
    private fun addGuests(requestData: RequestInfoData, requestInfo: RequestInfoEntity) {
        requestInfo.guests.add(GuestEntity(
                localId = 0,
                guestId = 0,
                visible = true,
                firstName = "Myself",
            )
        )

        // A null guest list leaves only the "Myself" entry.
        val guests: List<GuestEntity>? = requestData.guests?.map {
            val guest = GuestEntity(
                // Guests not yet saved on the server get a generated local id
                localId =
                    if (it.compTicketRequestGuestId == 0L) GuestsCoordinator.newGuestId()
                    else it.compTicketRequestGuestId,
                guestId = it.compTicketRequestGuestId,
                visible = it.isVisible,
                firstName = it.firstName,
                lastName = it.lastName,
                mobilePhone = it.mobilePhone,
                compTicketPersonTypeId = it.compTicketPersonTypeId,
                isADASeating = it.isADASeating,
                fieldPassNeeded = it.fieldPassNeeded,
                isStudentHost = it.isStudentHost,
                customQuestions = it.customQuestions
            )
            // Per-guest field labels and required and visible flags are set after construction
            // rather than passed to the GuestEntity constructor.
            guest.compTicketPersonTypeLabel = it.compTicketPersonTypeLabel
            guest.compTicketPersonTypeRequired = it.compTicketPersonTypeRequired
            guest.compTicketPersonTypeVisible = it.compTicketPersonTypeVisible
            guest.firstNameLabel = it.firstNameLabel
            guest.firstNameRequired = it.firstNameRequired
            guest.firstNameVisible = it.firstNameVisible
            guest.lastNameLabel = it.lastNameLabel
            guest.lastNameRequired = it.lastNameRequired
            guest.lastNameVisible = it.lastNameVisible
            guest.mobilePhoneLabel = it.mobilePhoneLabel
            guest.mobilePhoneRequired = it.mobilePhoneRequired
            guest.mobilePhoneVisible = it.mobilePhoneVisible
            guest.adaSeatingLabel = it.adaSeatingLabel
            guest.adaSeatingRequired = it.adaSeatingRequired
            guest.adaSeatingVisible = it.adaSeatingVisible
            guest
        }
        guests?.let { requestInfo.guests.addAll(guests) }
    }

    /**
     * The label comes from a string resource and the value is the display text of the option whose
     * key equals the sport id as a string.
     */
    private fun buildRequestedSport(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Other
        infoEntity.visible = requestData.requestedSportVisible
        infoEntity.viewType = EntityViewType.Label
        infoEntity.label = context.getString(R.string.comp_tickets_request_info_sport)
        // first throws NoSuchElementException when no option key matches, so the selected sport id
        // must be among the options; a null option list gives a null value.
        infoEntity.value = requestData.requestedSportOptions?.first {
            it.key == requestData.requestedSportId.toString()
        }?.value
        return infoEntity
    }

    private fun buildSportingEvent(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Other
        infoEntity.visible = requestData.sportingEventVisible
        infoEntity.viewType = EntityViewType.Label
        infoEntity.label = requestData.sportingEventLabel
        // Same lookup as the sport row: the event id must match an option key, or first throws.
        infoEntity.value = requestData.sportingEventOptions?.first {
            it.key == requestData.sportingEventId.toString()
        }?.value
        return infoEntity
    }

    /**
     * Holds the selected key in id and its display text in value; options are built from the same
     * list, indexed by position.
     */
    private fun buildCoachType(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.CoachType
        infoEntity.viewType = EntityViewType.Options
        infoEntity.visible = requestData.coachTypeVisible
        infoEntity.required = requestData.coachTypeRequired
        infoEntity.label = requestData.coachTypeLabel
        infoEntity.id = requestData.coachType
        // coachType is compared to the option keys without conversion. A missing match throws, as
        // with the sport row.
        infoEntity.value = requestData.coachTypeOptions?.first {
            it.key == requestData.coachType
        }?.value
        infoEntity.options = requestData.coachTypeOptions.toOptionItemsFromCoachType()
        return infoEntity
    }

    /**
     * Rendered as a search field; the server label is used when present, otherwise a string
     * resource.
     */
    private fun buildHighSchool(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.HighSchoolName
        infoEntity.viewType = EntityViewType.Search

        infoEntity.visible = requestData.highSchoolVisible
        infoEntity.required = requestData.highSchoolRequired
        infoEntity.label = requestData.highSchoolLabel
            ?: context.getString(R.string.comp_tickets_request_info_high_school_label)
        infoEntity.id = requestData.highSchoolId
        infoEntity.value = requestData.highSchoolName
        return infoEntity
    }

    /**
     * The server label is used when present, otherwise a string resource; the value is the
     * free-text club name.
     */
    private fun buildClubName(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.ClubName
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.clubNameVisible
        infoEntity.required = requestData.clubNameRequired
        infoEntity.label = requestData.clubNameLabel
            ?: context.getString(R.string.comp_tickets_request_info_club_name_label)
        infoEntity.value = requestData.clubName
        return infoEntity
    }

    /**
     * Grad year is stored both as id and as its string form in value; the options are the server's
     * year list, numbered by position.
     */
    private fun buildGradYear(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.GradYear
        infoEntity.viewType = EntityViewType.Options
        infoEntity.visible = requestData.gradYearVisible
        infoEntity.required = requestData.gradYearRequired
        infoEntity.label = requestData.gradYearLabel
        infoEntity.id = requestData.gradYear
        infoEntity.value = requestData.gradYear.toString()
        infoEntity.options = requestData.gradYearOptions.toOptionItems()
        return infoEntity
    }

    private fun buildFirstName(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.FirstName
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.firstNameVisible
        infoEntity.required = requestData.firstNameRequired
        infoEntity.label = requestData.firstNameLabel
        infoEntity.value = requestData.firstName
        return infoEntity
    }

    private fun buildLastName(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.LastName
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.lastNameVisible
        infoEntity.required = requestData.lastNameRequired
        infoEntity.label = requestData.lastNameLabel
        infoEntity.value = requestData.lastName
        return infoEntity
    }

    private fun buildEmail(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Email
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.emailVisible
        infoEntity.required = requestData.emailRequired
        infoEntity.label = requestData.emailLabel
        infoEntity.value = requestData.email
        return infoEntity
    }

    private fun buildMobilePhone(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.MobilePhone
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.mobilePhoneVisible
        infoEntity.required = requestData.mobilePhoneRequired
        infoEntity.label = requestData.mobilePhoneLabel
        infoEntity.value = requestData.mobilePhone
        return infoEntity
    }

    private fun buildAddress(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Address
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.addressVisible
        infoEntity.required = requestData.addressRequired
        infoEntity.label = requestData.addressLabel
        infoEntity.value = requestData.address
        return infoEntity
    }

    private fun buildCity(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.City
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.cityVisible
        infoEntity.required = requestData.cityRequired
        infoEntity.label = requestData.cityLabel
        infoEntity.value = requestData.city
        return infoEntity
    }

    /**
     * Unlike the sport and event rows, this lookup uses firstOrNull, so an unknown or null stateId
     * gives a null value instead of throwing.
     */
    private fun buildState(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.State
        infoEntity.viewType = EntityViewType.Options
        infoEntity.visible = requestData.stateVisible
        infoEntity.required = requestData.stateRequired
        infoEntity.label = requestData.stateLabel
        infoEntity.id = requestData.stateId
        // A null stateId turns into a null comparison key, which matches only an option whose key
        // is null.
        infoEntity.value = requestData.stateOptions?.firstOrNull {
            it.key == requestData.stateId?.toString()
        }?.value
        infoEntity.options = requestData.stateOptions.toOptionItems()
        return infoEntity
    }

    private fun buildPostalCode(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.PostalCode
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.postalCodeVisible
        infoEntity.required = requestData.postalCodeRequired
        infoEntity.label = requestData.postalCodeLabel
        infoEntity.value = requestData.postalCode
        return infoEntity
    }

    private fun buildPosition(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Position
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.positionVisible
        infoEntity.required = requestData.positionRequired
        infoEntity.label = requestData.positionLabel
        infoEntity.value = requestData.position
        return infoEntity
    }

    private fun buildParentNames(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.ParentNames
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.parentNamesVisible
        infoEntity.required = requestData.parentNamesRequired
        infoEntity.label = requestData.parentNamesLabel
        infoEntity.value = requestData.parentNames
        return infoEntity
    }

    private fun buildParentPhones(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.ParentPhones
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.parentPhonesVisible
        infoEntity.required = requestData.parentPhonesRequired
        infoEntity.label = requestData.parentPhonesLabel
        infoEntity.value = requestData.parentPhones
        return infoEntity
    }

    /**
     * Returns null rather than an empty list when there are no questions, which lets
     * addBasicInfoEntities skip the append.
     */
    private fun buildCustomQuestions(requestData: RequestInfoData): List<InfoEntity>? {
        if (requestData.customQuestions.isNullOrEmpty())
            return null
        // Each question becomes an EditText row whose id is the question id, so answers can be
        // matched back to their questions.
        return requestData.customQuestions!!.map {
            val infoEntity = InfoEntity()
            infoEntity.type = EntityType.CustomQuestion
            infoEntity.viewType = EntityViewType.EditText
            infoEntity.visible = it.isVisible
            infoEntity.required = it.isRequired
            infoEntity.label = it.questionText
            infoEntity.value = it.answer
            infoEntity.id = it.questionId
            infoEntity
        }
    }

    /**
     * The selected key is kept in key and its display text in value. Other rows use id, so code
     * reading the visit type must look at key.
     */
    private fun buildVisitType(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.VisitType
        infoEntity.viewType = EntityViewType.Options
        infoEntity.visible = requestData.officialVisitVisible
        infoEntity.required = requestData.officialVisitRequired
        infoEntity.label = requestData.officialVisitLabel
        infoEntity.key = requestData.officialVisit  // Put request key to entity key
        // first throws if officialVisit matches no option key. A null option list gives a null
        // value.
        infoEntity.value = requestData.officialVisitOptions?.first {
            it.key == requestData.officialVisit
        }?.value
        infoEntity.options = requestData.officialVisitOptions.toOptionItems()
        return infoEntity
    }

    /**
     * A switch row; the stored parking flag becomes its checked state and no text value is set.
     */
    private fun buildParking(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Parking
        infoEntity.viewType = EntityViewType.Switch
        infoEntity.visible = requestData.parkingVisible
        infoEntity.required = requestData.parkingRequired
        infoEntity.label = requestData.parkingLabel
        infoEntity.checked = requestData.parking
        return infoEntity
    }

    private fun buildNotes(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.Notes
        infoEntity.viewType = EntityViewType.Note
        infoEntity.visible = requestData.notesVisible
        infoEntity.required = requestData.notesRequired
        infoEntity.label = requestData.notesLabel
        infoEntity.value = requestData.notes
        return infoEntity
    }

    /**
     * The row is added whenever the official visit section is shown, but it is only visible when
     * the selected visit key equals falseLiteral.
     */
    private fun buildNonTraditionalFamily(requestData: RequestInfoData): InfoEntity {
        val visible = requestData.officialVisitVisible &&
                requestData.officialVisit != null && requestData.officialVisit == falseLiteral
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.NonTraditionalFamily
        infoEntity.viewType = EntityViewType.Options
        infoEntity.visible = visible
        infoEntity.required = requestData.nonTraditionalFamilyRequired
        infoEntity.label = requestData.nonTraditionalFamilyLabel
        // The saved answer key must match an option, or first throws.
        infoEntity.value = requestData.nonTraditionalFamilyOptions?.first {
            it.key == requestData.nonTraditionalFamily
        }?.value
        infoEntity.options = requestData.nonTraditionalFamilyOptions.toOptionItems()
        return infoEntity
    }

    /**
     * No label or required flag is set here; only the host name is carried, as value.
     */
    private fun buildStudentHost(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.StudentHost
        infoEntity.viewType = EntityViewType.EditText
        infoEntity.visible = requestData.studentHostVisible
        infoEntity.value = requestData.studentHost
        return infoEntity
    }

    /**
     * Labelled with the requester's joined first and last name; checked follows fieldPassNeeded,
     * the same value copied to fieldPassesNeeded in mapRequestInfo.
     */
    private fun buildSelfFieldPass(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.SelfFieldPass
        infoEntity.viewType = EntityViewType.Switch
        infoEntity.visible = requestData.fieldPassesVisible
        infoEntity.label = joinNames(requestData.firstName, requestData.lastName)
        infoEntity.checked = requestData.fieldPassNeeded
        return infoEntity
    }

    /**
     * Checked mirrors isStudentHost, which also controls whether the student host pass row is
     * visible.
     */
    private fun buildIncludeTicket(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.IncludeTicket
        infoEntity.viewType = EntityViewType.Switch
        infoEntity.visible = requestData.studentHostVisible
        infoEntity.label = context.getString(R.string.comp_tickets_request_info_include_ticket)
        infoEntity.checked = requestData.isStudentHost
        return infoEntity
    }

    /**
     * Visibility comes from isStudentHost, not from fieldPassesVisible. The label is the host's
     * name, or a resource string when the name is null.
     */
    private fun buildStudentHostFieldPass(requestData: RequestInfoData): InfoEntity {
        val infoEntity = InfoEntity()
        infoEntity.type = EntityType.StudentHostFieldPass
        infoEntity.viewType = EntityViewType.Switch
        infoEntity.visible = requestData.isStudentHost
        infoEntity.label = requestData.studentHost ?:
            context.getString(R.string.comp_tickets_request_info_student_host)
        infoEntity.checked = requestData.isStudentHostFieldPassNeeded
        return infoEntity
    }

    /**
     * Every pass row is visible. Its id is the guest's request id, which links a pass back to a
     * guest; returns null when there are no passes.
     */
    private fun buildFieldPasses(requestData: RequestInfoData): List<InfoEntity>? {
        if (requestData.fieldPasses.isNullOrEmpty())
            return null
        return requestData.fieldPasses!!.map {
            val infoEntity = InfoEntity()
            infoEntity.type = EntityType.FieldPass
            infoEntity.viewType = EntityViewType.Switch
            infoEntity.visible = true
            infoEntity.label = it.name
            infoEntity.checked = it.fieldPassNeeded
            infoEntity.id = it.compTicketRequestGuestId
            infoEntity
        }
    }

    // Option items are numbered by their position; an empty list gives null
    private fun List<Option>?.toOptionItems(): List<OptionItem>? {
        if (this.isNullOrEmpty())
            return null
        // For example, options with values A, B and C become items with ids 0, 1 and 2, whatever
        // their keys. A null option value makes the assertion throw.
        return this.mapIndexed { index: Int, option: Option ->
            val optionItem = OptionItem()
            optionItem.id = index
            optionItem.value = option.value!!
            optionItem
        }
    }

    /**
     * Same position numbering as toOptionItems, for coach type options; a null value also throws.
     */
    private fun List<CoachTypeOption>?.toOptionItemsFromCoachType(): List<OptionItem>? {
        if (this.isNullOrEmpty())
            return null
        return this.mapIndexed { index: Int, option: CoachTypeOption ->
            val optionItem = OptionItem()
            optionItem.id = index
            optionItem.value = option.value!!
            optionItem
        }
    }

    /**
     * A null input gives an empty string. Text that does not fit utcDateFormat makes
     * SimpleDateFormat.parse throw ParseException.
     */
    private fun String?.formatDate(): String {
        if (this == null)
            return ""
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between calls.
        val dateParser = SimpleDateFormat(utcDateFormat, Locale.getDefault())
        dateParser.timeZone = TimeZone.getTimeZone("UTC")
        val serverDate = dateParser.parse(this)
        // No time zone is set on the output formatter, so the UTC instant is shown in the device's
        // default zone, and the displayed day can differ from the UTC day near midnight.
        val dateFormatter = SimpleDateFormat(displayDateFormat, Locale.getDefault())
        return dateFormatter.format(serverDate)
    }

    /**
     * Skips null or empty parts and joins the rest with one space. For example, A and B give "A
     * B", A and null give "A", null and B give "B", and two empty parts give "". trim removes
     * surrounding whitespace.
     */
    private fun joinNames(first: String?, second: String?): String {
        var name: String? = null
        if (!first.isNullOrEmpty())
            name = first
        if (!second.isNullOrEmpty())
            name = (if (name != null) name + " " else "") + second
        return name?.trim() ?: ""
    }

    /**
     * Maps ids 1 to 6 to their request types; any other id falls to Other. The null case is never
     * reached from fillRequestHeader, because the safe call there skips it.
     */
    private fun Int?.toCompTicketRequestType(): CompTicketRequestType? {
        return when (this) {
            1 -> CompTicketRequestType.PSA
            2 -> CompTicketRequestType.HSCoach
            3 -> CompTicketRequestType.ClubCoach
            4 -> CompTicketRequestType.Special
            5 -> CompTicketRequestType.Other
            6 -> CompTicketRequestType.TwoYearCoach
            else -> CompTicketRequestType.Other
        }
    }

}
