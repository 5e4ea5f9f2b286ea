/*
 * Converts a RequestInfoData record into a RequestInfoEntity whose sections are lists of
 * InfoEntity rows, ready to be shown or edited. The public method creates an empty entity and
 * fills it through the section builders in a fixed order. The request type must be set first,
 * because the basic section reads it to decide which coach and school rows to add. Each row
 * builder copies one field's label, visibility, required flag and value, and turns option keys
 * into their display text. Option lists are renumbered by position, localized labels come from
 * Context resources, and UTC timestamps are reformatted as day/month/year text.
 */
package jumpforward.feature.dordetra.framework

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.interactors.GuestsCoordinator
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

/**
 * In the shown code the Context is used only to read string resources. The fields below are
 * constants, so an instance holds no state for any one request.
 */
class RequestInfoEntityConverter(val context: Context){

    /**
     * Compared with data.officialVisit in createNonTraditionalFamilyEntity. The comparison is
     * case-sensitive, so a lower-case "false" leaves that row hidden.
     */
    private val falseValue = "False"
    /**
     * Pattern of the incoming timestamps: date and time with milliseconds and a literal Z, parsed
     * as UTC in parseDate.
     */
    private val utcDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Output pattern: two-digit day, two-digit month and four-digit year, separated by slashes.
     */
    private val targetDateFormat = "dd/MM/yyyy"

    /**
     * The section builders change the new entity in place. createMandatoryInfo must run before
     * createBasicInfo, because createBasicInfo branches on entity.requestType, which would
     * otherwise still hold its default.
     */
    fun convertToRequestInfoEntity(data: RequestInfoData): RequestInfoEntity =
            with(RequestInfoEntity()){
                createMandatoryInfo(data, this)
                createBasicInfo(data, this)
                createVisitInfo(data, this)
                createStudentHostInfo(data, this)
                createFieldPassesInfo(data, this)
                createGuestsInfo(data, this)
                // These three values are copied straight from the data after the sections are
                // built and do not depend on any section builder.
                fieldPassesNeeded = data.fieldPassNeeded
                isAutonomyMax5 = data.isAutonomyRuleMax5
                maxGuestNumber = data.maxGuestNumber

                this
            }

    /**
     * Builds the guest list: a fixed requester row, then one GuestEntity for each incoming guest
     * in input order. The per-field label, required and visible settings are set in the apply
     * block after each guest is constructed.
     */
    private fun createGuestsInfo(data: RequestInfoData, entity: RequestInfoEntity) {
        // The requester is always listed first
        entity.guests.add(GuestEntity(
                localId = 0L,
                guestId = 0L,
                visible = true,
                firstName = "Myself"
        ))

        // When data.guests is null, only the requester row is present. A guest whose
        // compTicketRequestGuestId is 0 gets its localId from GuestsCoordinator while its guestId
        // stays 0. A guest with id 42 gets 42 for both.
        data.guests?.let { guests ->
            entity.guests.addAll(guests.map { GuestEntity(
                    localId = if(it.compTicketRequestGuestId == 0L) GuestsCoordinator.newGuestId() else it.compTicketRequestGuestId,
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
            ).apply{
                compTicketPersonTypeLabel = it.compTicketPersonTypeLabel
                compTicketPersonTypeRequired = it.compTicketPersonTypeRequired
                compTicketPersonTypeVisible = it.compTicketPersonTypeVisible
                firstNameLabel = it.firstNameLabel
                firstNameRequired = it.firstNameRequired
                firstNameVisible = it.firstNameVisible
                lastNameLabel = it.lastNameLabel
                lastNameRequired = it.lastNameRequired
                lastNameVisible = it.lastNameVisible
                mobilePhoneLabel = it.mobilePhoneLabel
                mobilePhoneRequired = it.mobilePhoneRequired
                mobilePhoneVisible = it.mobilePhoneVisible
                adaSeatingLabel = it.adaSeatingLabel
                adaSeatingRequired = it.adaSeatingRequired
                adaSeatingVisible = it.adaSeatingVisible
            } })
        }
    }

    /**
     * getRequestType returns null only when compTicketRequestType is null, and the !! then throws
     * NullPointerException. That field must therefore be present for any conversion to succeed.
     */
    private fun createMandatoryInfo(data: RequestInfoData, entity: RequestInfoEntity){
        entity.requestType = getRequestType(data.compTicketRequestType)!!
        // The resource prefix is joined directly to the formatted date. parseDate returns an empty
        // string for a null timestamp, which leaves only the prefix.
        entity.createdDate =  context.getString(R.string.comp_tickets_request_info_created) + parseDate(data.dateCreateUtc)
        entity.createdBy = getFullName(data.compTicketRequestUserFirstName, data.compTicketRequestUserLastName)

        // Both the timestamp and the description must be non-null. If either is missing,
        // lastUpdated keeps whatever default RequestInfoEntity gives it.
        if(data.lastModifiedDateUtc != null && data.lastModifiedContentDesc != null) {
            entity.lastUpdated = context.getString(R.string.comp_tickets_request_info_last_updated) +
                    parseDate(data.lastModifiedDateUtc) + " " + data.lastModifiedContentDesc
        }
    }

    /**
     * Rows appear in basicInfoEntities in the order they are added here. For the three coach
     * types, the high school and club rows come right after the sporting event. For PSA they come
     * after the mobile phone, and for Special or Other they are not added. Coach types also keep
     * the raw coachTypeOptions in originCoachTypeOptions.
     */
    private fun createBasicInfo(data: RequestInfoData, entity: RequestInfoEntity){
        entity.basicInfoEntities.add(createSportEntity(data))
        entity.basicInfoEntities.add(createSportingEventEntity(data))

        if(entity.requestType == CompTicketRequestType.HSCoach
                || entity.requestType == CompTicketRequestType.ClubCoach
                || entity.requestType == CompTicketRequestType.TwoYearCoach ) {
            entity.basicInfoEntities.add(createCoachTypeEntity(data))
            entity.basicInfoEntities.add(createHighSchoolEntity(data))
            entity.basicInfoEntities.add(createClubNameEntity(data))
            entity.originCoachTypeOptions = data.coachTypeOptions
        }

        entity.basicInfoEntities.add(createGradYearEntity(data))
        entity.basicInfoEntities.add(createFirstNameEntity(data))
        entity.basicInfoEntities.add(createLastNameEntity(data))
        entity.basicInfoEntities.add(createEmailEntity(data))
        entity.basicInfoEntities.add(createMobilePhoneEntity(data))
        if(entity.requestType == CompTicketRequestType.PSA) {
            entity.basicInfoEntities.add(createHighSchoolEntity(data))
            entity.basicInfoEntities.add(createClubNameEntity(data))
        }
        entity.basicInfoEntities.add(createAddressEntity(data))
        entity.basicInfoEntities.add(createCityEntity(data))
        entity.basicInfoEntities.add(createStateEntity(data))
        entity.basicInfoEntities.add(createPostalCodeEntity(data))
        entity.basicInfoEntities.add(createPositionEntity(data))
        entity.basicInfoEntities.add(createParentNamesEntity(data))
        entity.basicInfoEntities.add(createParentPhonesEntity(data))
        // Custom questions go last. A null or empty list adds nothing, because
        // createCustomQuestionEntities then returns null.
        createCustomQuestionEntities(data)?.let { entity.basicInfoEntities.addAll(it) }
    }

    /**
     * When the official visit is not visible, visitInfoEntities is left as created. Visibility of
     * the whole section is decided here, not row by row.
     */
    private fun createVisitInfo(data: RequestInfoData, entity: RequestInfoEntity){
        if (!data.officialVisitVisible) return
        entity.visitInfoEntities.add(createOfficialVisitEntity(data))
        entity.visitInfoEntities.add(createParkingEntity(data))
        entity.visitInfoEntities.add(createNotesEntity(data))
        entity.visitInfoEntities.add(createNonTraditionalFamilyEntity(data))
    }

    /**
     * Same pattern as the visit section: both rows are added only when studentHostVisible is true.
     */
    private fun createStudentHostInfo(data: RequestInfoData, entity: RequestInfoEntity){
        if (!data.studentHostVisible) return
        entity.studentHostEntities.add(createStudentHostInputEntity(data))
        entity.studentHostEntities.add(createIncludeTicketEntity(data))
    }

    /**
     * Order is the requester's own pass, then the student host pass, then one row for each entry
     * of data.fieldPasses.
     */
    private fun createFieldPassesInfo(data: RequestInfoData, entity: RequestInfoEntity){
        if (!data.fieldPassesVisible) return
        entity.fieldPassesEntities.add(createSelfFieldPassEntity(data))
        entity.fieldPassesEntities.add(createStudentHostFieldPassEntity(data))
        createFieldPassesListEntity(data)?.let { entity.fieldPassesEntities.addAll(it) }
    }

    /**
     * Looks up the display name by matching requestedSportId, as a string, against the option
     * keys. A null options list gives a null value. A non-null list with no matching key makes
     * first throw NoSuchElementException.
     */
    private fun createSportEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Other
        visible = data.requestedSportVisible
        viewType = EntityViewType.Label
        label = context.getString(R.string.comp_tickets_request_info_sport)
        value = data.requestedSportOptions?.first {
            data.requestedSportId.toString() == it.key
        }?.value
    }

    /**
     * Same key lookup as the sport row, but the label comes from the data instead of resources.
     */
    private fun createSportingEventEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Other
        visible = data.sportingEventVisible
        viewType = EntityViewType.Label
        label = data.sportingEventLabel
        value = data.sportingEventOptions?.first {
            data.sportingEventId.toString() == it.key
        }?.value
    }

    /**
     * id holds the selected coachType key and value holds its display text. The options are
     * rebuilt by convertCoachTypeOptions, so their ids are list positions, not keys.
     */
    private fun createCoachTypeEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.CoachType
        viewType = EntityViewType.Options
        visible = data.coachTypeVisible
        required = data.coachTypeRequired
        label = data.coachTypeLabel
        id = data.coachType
        value = data.coachTypeOptions?.first {
            data.coachType == it.key
        }?.value
        options = convertCoachTypeOptions(data.coachTypeOptions)
    }

    /**
     * Falls back to a localized label when the data has none. The school id and name are both kept
     * on the row.
     */
    private fun createHighSchoolEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.HighSchoolName
        viewType = EntityViewType.Search
        visible = data.highSchoolVisible
        required = data.highSchoolRequired
        label = data.highSchoolLabel ?: context.getString(R.string.comp_tickets_request_info_high_school_label)
        id = data.highSchoolId
        value = data.highSchoolName
    }

    private fun createClubNameEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.ClubName
        viewType = EntityViewType.EditText
        visible = data.clubNameVisible
        required = data.clubNameRequired
        label = data.clubNameLabel ?: context.getString(R.string.comp_tickets_request_info_club_name_label)
        value = data.clubName
    }

    /**
     * value is gradYear converted to text. The options come from gradYearOptions, renumbered by
     * position.
     */
    private fun createGradYearEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.GradYear
        viewType = EntityViewType.Options
        visible = data.gradYearVisible
        required = data.gradYearRequired
        label = data.gradYearLabel
        id = data.gradYear
        value = data.gradYear.toString()
        options = convertOptions(data.gradYearOptions)
    }

    private fun createFirstNameEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.FirstName
        viewType = EntityViewType.EditText
        visible = data.firstNameVisible
        required = data.firstNameRequired
        label = data.firstNameLabel
        value = data.firstName
    }

    private fun createLastNameEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.LastName
        viewType = EntityViewType.EditText
        visible = data.lastNameVisible
        required = data.lastNameRequired
        label = data.lastNameLabel
        value = data.lastName
    }

    private fun createEmailEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Email
        viewType = EntityViewType.EditText
        visible = data.emailVisible
        required = data.emailRequired
        label = data.emailLabel
        value = data.email
    }

    private fun createMobilePhoneEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.MobilePhone
        viewType = EntityViewType.EditText
        visible = data.mobilePhoneVisible
        required = data.mobilePhoneRequired
        label = data.mobilePhoneLabel
        value = data.mobilePhone
    }

    private fun createAddressEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Address
        viewType = EntityViewType.EditText
        visible = data.addressVisible
        required = data.addressRequired
        label = data.addressLabel
        value = data.address
    }

    private fun createCityEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.City
        viewType = EntityViewType.EditText
        visible = data.cityVisible
        required = data.cityRequired
        label = data.cityLabel
        value = data.city
    }

    /**
     * Uses find instead of first, so a missing match gives a null value instead of an exception. A
     * null stateId matches only an option whose key is null.
     */
    private fun createStateEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.State
        viewType = EntityViewType.Options
        visible = data.stateVisible
        required = data.stateRequired
        label = data.stateLabel
        id = data.stateId
        value = data.stateOptions?.find {
            data.stateId?.toString() == it.key
        }?.value
        options = convertOptions(data.stateOptions)
    }

    private fun createPostalCodeEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.PostalCode
        viewType = EntityViewType.EditText
        visible = data.postalCodeVisible
        required = data.postalCodeRequired
        label = data.postalCodeLabel
        value = data.postalCode
    }

    private fun createPositionEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Position
        viewType = EntityViewType.EditText
        visible = data.positionVisible
        required = data.positionRequired
        label = data.positionLabel
        value = data.position
    }

    private fun createParentNamesEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.ParentNames
        viewType = EntityViewType.EditText
        visible = data.parentNamesVisible
        required = data.parentNamesRequired
        label = data.parentNamesLabel
        value = data.parentNames
    }

    private fun createParentPhonesEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.ParentPhones
        viewType = EntityViewType.EditText
        visible = data.parentPhonesVisible
        required = data.parentPhonesRequired
        label = data.parentPhonesLabel
        value = data.parentPhones
    }

    /**
     * Returns null for a null or empty question list, so the caller adds nothing. Otherwise it
     * builds one EditText row per question, in list order, with id set to questionId.
     */
    private fun createCustomQuestionEntities(data: RequestInfoData): List<InfoEntity>? {
        if (data.customQuestions.isNullOrEmpty()) return null
        return mutableListOf<InfoEntity>().apply {
            data.customQuestions!!.forEach { question ->
                add(InfoEntity().apply {
                    type = EntityType.CustomQuestion
                    viewType = EntityViewType.EditText
                    visible = question.isVisible
                    required = question.isRequired
                    label = question.questionText
                    value = question.answer
                    id = question.questionId
                })
            }
        }
    }

    /**
     * The selected answer is stored in key, not id as in the coach type row. The value lookup
     * throws when options exist but none has that key.
     */
    private fun createOfficialVisitEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.VisitType
        viewType = EntityViewType.Options
        visible = data.officialVisitVisible
        required = data.officialVisitRequired
        label = data.officialVisitLabel
        key = data.officialVisit
        value = data.officialVisitOptions?.first {
            data.officialVisit == it.key
        }?.value
        options = convertOptions(data.officialVisitOptions)
    }

    /**
     * Switch rows carry their state in checked instead of value.
     */
    private fun createParkingEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Parking
        viewType = EntityViewType.Switch
        visible = data.parkingVisible
        required = data.parkingRequired
        label = data.parkingLabel
        checked = data.parking
    }

    private fun createNotesEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.Notes
        viewType = EntityViewType.Note
        visible = data.notesVisible
        required = data.notesRequired
        label = data.notesLabel
        value = data.notes
    }

    /**
     * No label is set. visible repeats studentHostVisible, which is always true once
     * createStudentHostInfo gets this far.
     */
    private fun createStudentHostInputEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.StudentHost
        viewType = EntityViewType.EditText
        visible = data.studentHostVisible
        value = data.studentHost
    }

    /**
     * The label comes from resources, and checked mirrors data.isStudentHost.
     */
    private fun createIncludeTicketEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.IncludeTicket
        viewType = EntityViewType.Switch
        visible = data.studentHostVisible
        label = context.getString(R.string.comp_tickets_request_info_include_ticket)
        checked = data.isStudentHost
    }

    /**
     * Labeled with the requester's name from getFullName, which is an empty string when both names
     * are null or empty.
     */
    private fun createSelfFieldPassEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.SelfFieldPass
        viewType = EntityViewType.Switch
        visible = data.fieldPassesVisible
        label = getFullName(data.firstName, data.lastName)
        checked = data.fieldPassNeeded
    }

    /**
     * Shown only when data.isStudentHost is true, whatever the section flag says. The label falls
     * back to a resource string when studentHost is null.
     */
    private fun createStudentHostFieldPassEntity(data: RequestInfoData) = InfoEntity().apply {
        type = EntityType.StudentHostFieldPass
        viewType = EntityViewType.Switch
        visible = data.isStudentHost
        label = data.studentHost ?: context.getString(R.string.comp_tickets_request_info_student_host)
        checked = data.isStudentHostFieldPassNeeded
    }

    /**
     * Builds one Switch row per field pass. Each row is always visible and carries
     * compTicketRequestGuestId as its id. Returns null for a null or empty list.
     */
    private fun createFieldPassesListEntity(data: RequestInfoData): List<InfoEntity>? {
        if (data.fieldPasses.isNullOrEmpty()) return null
        return mutableListOf<InfoEntity>().apply {
            data.fieldPasses!!.forEach {
                add(InfoEntity().apply {
                    type = EntityType.FieldPass
                    viewType = EntityViewType.Switch
                    visible = true
                    label = it.name
                    checked = it.fieldPassNeeded
                    id = it.compTicketRequestGuestId
                })
            }
        }
    }

    /**
     * The row is built even when it is hidden. It is visible only when the visit section is shown
     * and officialVisit exactly equals falseValue: "False" shows it, while "True" or null hides
     * it. The value lookup uses first, so a non-null options list without the nonTraditionalFamily
     * key throws.
     */
    private fun createNonTraditionalFamilyEntity(data: RequestInfoData): InfoEntity {
        val visible = data.officialVisitVisible && data.officialVisit != null && data.officialVisit == falseValue

        return InfoEntity().apply {
            type = EntityType.NonTraditionalFamily
            viewType = EntityViewType.Options
            this.visible = visible
            required = data.nonTraditionalFamilyRequired
            label = data.nonTraditionalFamilyLabel
            value = data.nonTraditionalFamilyOptions?.first {
                data.nonTraditionalFamily == it.key
            }?.value
            options = convertOptions(data.nonTraditionalFamilyOptions)
        }
    }

    /**
     * Returns null for a null or empty list; because let is inline, that return leaves
     * convertOptions itself. Otherwise each Option becomes an OptionItem whose id is its position.
     * Keys "7", "9" and "12" become ids 0, 1 and 2 with the same values. A null option value
     * throws at the !!.
     */
    private fun convertOptions(options: List<Option>?): List<OptionItem>? =
            options?.let {
                if(it.isEmpty()) return null
                else{
                    val list = mutableListOf<OptionItem>()
                    var id = 0
                    options.forEach {
                        list.add(
                                OptionItem().apply {
                                    this.id = id
                                    value = it.value!!
                                }
                        )
                        id++
                    }
                    list
                }
            }

    /**
     * Same conversion for coach type options: ids count from 0 by position, the original keys are
     * not carried over, and a null value throws.
     */
    private fun convertCoachTypeOptions(options: List<CoachTypeOption>?): List<OptionItem>? =
        options?.let {
            if(it.isEmpty()) return null
            else{
                val list = mutableListOf<OptionItem>()
                var id = 0
                options.forEach {
                    list.add(
                            OptionItem().apply {
                                this.id = id
                                value = it.value!!
                            }
                    )
                    id++
                }
                list
            }
        }

    /**
     * Ids 1 to 6 map to fixed types. Id 5 and any unlisted id, such as 0 or 7, both give Other.
     * Null returns null, which createMandatoryInfo turns into an exception.
     */
    private fun getRequestType(typeId: Int?): CompTicketRequestType? {
        if (typeId == null) return null
        return when (typeId) {
            1 -> CompTicketRequestType.PSA
            2 -> CompTicketRequestType.HSCoach
            3 -> CompTicketRequestType.ClubCoach
            4 -> CompTicketRequestType.Special
            5 -> CompTicketRequestType.Other
            6 -> CompTicketRequestType.TwoYearCoach
            else -> CompTicketRequestType.Other
        }
    }

    /**
     * Joins the non-empty parts with one space. ("A", "B") gives "A B", ("A", "") gives "A",
     * (null, "B") gives "B", and two null or empty names give "". trim then removes leading and
     * trailing whitespace from the result.
     */
    private fun getFullName(firstName: String?, lastName: String?): String {
        var fullName: String? = null
        if (firstName != null && firstName.isNotEmpty()) fullName = firstName
        if (lastName != null && lastName.isNotEmpty()) fullName = if (fullName == null) lastName else "$fullName $lastName"
        return fullName?.trim() ?: ""
    }

    /**
     * Parses the text as UTC but formats it in the device's default time zone, since targetFormat
     * gets no zone of its own. A timestamp near midnight UTC can therefore show the previous or
     * next day. Text that does not match the pattern makes parse throw ParseException. New
     * formatters are created on every call.
     */
    private fun parseDate(origin: String?): String {
        if (origin == null) return ""
        val utcFormat = SimpleDateFormat(utcDateFormat, Locale.getDefault())
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = utcFormat.parse(origin)
        val targetFormat = SimpleDateFormat(targetDateFormat, Locale.getDefault())
        return targetFormat.format(date!!)
    }
}
